package com.miritix.heshequ.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ant.liao.GifView;
import com.miritix.heshequ.AppTestSupport;
import com.miritix.heshequ.HexiApplicationContext;
import com.miritix.shequzhushou.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartActivityTest extends AppTestSupport {

    @Test
    public void showsTheLogoAndTheMerchantCountThenOpensMain() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertTrue(start.getApplication() instanceof HexiApplicationContext);
        assertTrue(start.findViewById(R.id.logo) instanceof GifView);
        TextView population = start.findViewById(R.id.tv_population);

        waitFor(() -> population.getText().length() > 0);
        assertEquals("00" + backend.merchants.size(), population.getText().toString());

        waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(Main.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
    }
}
