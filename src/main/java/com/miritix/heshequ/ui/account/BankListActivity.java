/*
 * Lists the banks that arrive as the serializable extra "bankList". Tapping a row returns that
 * bank's "bankName" and "id" with RESULT_OK and closes the screen. The inner adapter shares the
 * activity's inflater field, which the adapter's constructor sets. Because of that, the adapter
 * must be created before any rows are drawn.
 */
package com.miritix.heshequ.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.miritix.heshequ.model.entity.Bank;
import com.miritix.heshequ.ui.BaseActivity;
import com.miritix.heshequ.ui.view.SystemBarTintManager;
import com.miritix.shequzhushou.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * @类名：BankListActivity
 * @功能： 银行列表，选中后返回银行名称
 */
@ContentView(R.layout.hx_addr_list_activity)
public class BankListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	@ViewInject(R.id.lv_addr)
	private ListView lv_addr;


	private MyAdapter adapter;
	private List<Bank> list=new ArrayList<Bank>();
	
	/**
	 * Assigned in the MyAdapter constructor rather than here, so it is null until the adapter
	 * exists.
	 */
	private LayoutInflater inflater;
	@Override
	protected void onInitLayoutAfter() {
		final Intent intent=getIntent();
		Bundle bundle=new Bundle();
		// The caller has to supply "bankList". This list and the adapter's lists end up as the
		// same object, so positions agree between them.
		list = (List<Bank>) intent.getExtras().getSerializable("bankList");
		adapter = new MyAdapter(list);
		lv_addr.setAdapter(adapter);
		lv_addr.setOnItemClickListener(this);
	}
	class MyAdapter extends BaseAdapter{
		
		private List<Bank> lists=new ArrayList<Bank>();
		public MyAdapter(List<Bank> list) {
			inflater = LayoutInflater.from(BankListActivity.this);
			this.lists=list;
		}

		@Override
		public int getCount() {
			return lists.size();
		}

		@Override
		public Object getItem(int position) {
			// The click handler reads banks from list by position, so getItem and getItemId are
			// not relied on.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (list.size() == 0)
				convertView = inflater.inflate(R.layout.hx_addr_list_item, null);
			else {
					// Standard view recycling: a new row is inflated only when none is handed
					// back, and its TextView is cached in the tag.
					if (convertView == null) {
						holder = new ViewHolder();
						convertView = inflater.inflate(R.layout.hx_addr_list_item, null);
						holder.tv_addr_name = (TextView) convertView.findViewById(R.id.tv_addr_name);
						convertView.setTag(holder);
					} else {
						holder = (ViewHolder) convertView.getTag();
					}
					Bank bank=lists.get(position);
					holder.tv_addr_name.setText(bank.bankName);
				}
			
			return convertView;
		}
		class ViewHolder {
			public TextView tv_addr_name;
		}
	}
	
	@Override
	protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig systemBarConfig) {
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent =new Intent();
		// The position from the click indexes the same list the adapter draws from, so the
		// returned name and id match the tapped row.
		intent.putExtra("bankName", list.get(position).bankName);
		intent.putExtra("id",list.get(position).id);
		setResult(RESULT_OK, intent);
		finish();
	}
}
