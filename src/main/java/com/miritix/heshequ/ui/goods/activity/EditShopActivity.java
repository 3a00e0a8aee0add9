/*
 * An Android screen where a merchant edits their shop. On start it reads the logged-in merchant id
 * from shared preferences and fetches the shop's name, phone, address, logo and HTML introduction.
 * Tapping the logo or one of nine picture slots opens a photo picker and uploads the chosen file
 * on a worker thread. The returned path reaches the UI thread through a Handler: hand for the
 * logo, hand1 for the slots. Submit sends the phone, id, logo path and an HTML introduction:
 * either the stored one unchanged, or one built from the typed text and the uploaded pictures. The
 * click handlers, the upload threads and both Handlers share imageNum, shoppingImages, busLogo and
 * simpleDialog.
 */
package com.miritix.heshequ.ui.goods.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miritix.heshequ.ui.BaseActivity;
import com.miritix.heshequ.ui.component.Iphoto;
import com.miritix.heshequ.ui.component.Photo;
import com.miritix.heshequ.ui.view.Bimp;
import com.miritix.heshequ.ui.view.HeaderView;
import com.miritix.heshequ.ui.view.RoundedImageView;
import com.miritix.heshequ.ui.view.SimpleDialog;
import com.miritix.heshequ.ui.view.SystemBarTintManager;
import com.miritix.heshequ.utils.Http;
import com.miritix.heshequ.utils.SPUtils;
import com.miritix.heshequ.utils.T;
import com.miritix.heshequ.utils.UploadImage;
import com.miritix.heshequ.utils.ValidationUtils;
import com.miritix.shequzhushou.R;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.edit_shop_activity)
public class EditShopActivity extends BaseActivity {
	/**
	 * Slot number, from 1 to 9, of the picture slot tapped last. hand1 reads it only when an
	 * upload result arrives, to pick the list position and the ImageView that the returned path
	 * belongs to.
	 */
	private int imageNum = 1;// 图片编号
	@ViewInject(R.id.hx_heder)
	private HeaderView hx_heder;
	@ViewInject(R.id.ri_head)
	private RoundedImageView ri_head;
	@ViewInject(R.id.et_shop_mobile)
	private EditText et_shop_mobile;
	@ViewInject(R.id.tv_shop_name)
	private TextView tv_shop_name;
	@ViewInject(R.id.tv_shop_addr)
	private TextView tv_shop_addr;
	@ViewInject(R.id.image_one)
	private ImageView image_one;// 更多图片

	@ViewInject(R.id.image_two)
	private ImageView image_two;

	@ViewInject(R.id.webV)
	private WebView webV;

	@ViewInject(R.id.image_three)
	private ImageView image_three;

	@ViewInject(R.id.image_four)
	private ImageView image_four;

	@ViewInject(R.id.image_five)
	private ImageView image_five;

	@ViewInject(R.id.image_six)
	private ImageView image_six;

	@ViewInject(R.id.image_seven)
	private ImageView image_seven;

	@ViewInject(R.id.image_eight)
	private ImageView image_eight;

	@ViewInject(R.id.image_nine)
	private ImageView image_nine;

	@ViewInject(R.id.ll_isShow_details)
	private LinearLayout ll_isShow_details;

	@ViewInject(R.id.ll_isShow_uploadImg)
	private LinearLayout ll_isShow_uploadImg;

	@ViewInject(R.id.et_goods_desp_details)
	private EditText et_goods_desp_details;

	/**
	 * Server paths of the uploaded slot pictures. Index i holds slot i+1 when the slots are filled
	 * in order. submit turns each entry into an img paragraph.
	 */
	private List<String> shoppingImages = new ArrayList<String>();

	/**
	 * Set just before each upload thread starts; the thread reads it to build its multipart file
	 * map.
	 */
	private File uploadfile; // 待上传的图片文件

	/**
	 * Shown before an upload begins and dismissed by the result Handler or by the failure path.
	 */
	private SimpleDialog simpleDialog; // 加载进度条

	/**
	 * Server-relative logo path. It is filled by getBusAttribute, replaced by hand after a logo
	 * upload, and sent unchanged by submit.
	 */
	private String busLogo = ""; // 商店logo路径

	private String busId;

	/**
	 * Stored HTML introduction. When it is non-empty, submit sends it as it is and ignores the
	 * typed text and the pictures.
	 */
	private String textImg;

	@Override
	protected void onInitLayoutAfter() {
		hx_heder.getHx_id_header_title().setText(R.string.hsq_shop_edit);
		hx_heder.setLeftOnClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// busId must be set before getBusAttribute runs, because that request sends it as the id.
		busId = SPUtils.get(this, "LOGIN_USER_KEY", "").toString();
		getBusAttribute();
	}

	/**
	 * Slot taps record their slot number before opening the picker, because the asynchronous
	 * result is matched to a slot through imageNum.
	 */
	@OnClick({ R.id.ri_head, R.id.image_one, R.id.image_two, R.id.image_three, R.id.image_four, R.id.image_five,
			R.id.image_six, R.id.image_seven, R.id.image_eight, R.id.image_nine, R.id.tv_submit })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.image_one: {
			imageNum = 1;
			shoppingImage(view);
		}
			break;

		case R.id.image_two: {
			imageNum = 2;
			shoppingImage(view);
		}
			break;
		case R.id.image_three: {
			imageNum = 3;
			shoppingImage(view);
		}
			break;
		case R.id.image_four: {
			imageNum = 4;
			shoppingImage(view);
		}
			break;
		case R.id.image_five: {
			imageNum = 5;
			shoppingImage(view);
		}
			break;
		case R.id.image_six: {
			imageNum = 6;
			shoppingImage(view);
		}
			break;
		case R.id.image_seven: {
			imageNum = 7;
			shoppingImage(view);
		}
			break;
		case R.id.image_eight: {
			imageNum = 8;
			shoppingImage(view);
		}
			break;
		case R.id.image_nine: {
			imageNum = 9;
			shoppingImage(view);
		}
			break;

		case R.id.tv_submit: {
			submit();
		}
			break;

		case R.id.ri_head: {
			// Logo picker without cropping or a delete option. Its result goes to hand rather than
			// hand1, so it never touches the slot pictures.
			Photo p = Photo.create(this).setCrop(false).setShowDelete(false);
			p.setCompleteListener(new Iphoto() {

				@Override
				public void complete(Bitmap bitmap) {
				}

				@Override
				public void reFile(File file, String fileName) {
					// 文件上传
					if (fileName == null) {
						// A null file name posts the literal text "delete" to hand, which handles
						// it like an uploaded path.
						hand.sendMessage(hand.obtainMessage(0, "delete"));
					} else {
						uploadfile = new File(fileName);
						simpleDialog = SimpleDialog.createSimpleDialog(EditShopActivity.this);
						simpleDialog.show();
						// Network I/O runs off the UI thread. The result is posted with what 0,
						// which is the only case hand acts on.
						new Thread(new Runnable() {
							public void run() {
								Map<String, File> files = new HashMap<String, File>();
								files.put("file", uploadfile);
								try {
									// The response string is returned with surrounding quotes,
									// which hand strips before use.
									String url = UploadImage.post("http://app.community-shop.example/transfer/upload",
											"?method=goods", files);
									hand.sendMessage(hand.obtainMessage(0, url));
								} catch (IOException e) {
									e.printStackTrace();
									// Toast 只能在主线程显示
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											simpleDialog.dismiss();
											T.showShort(EditShopActivity.this, "上传图片失败");
										}
									});
								}
							}
						}).start();
					}
				}

			}).showOn(view);

		}

			break;
		}
	}

	/** 店铺编辑 */
	private void submit() {
		String shopMobile = et_shop_mobile.getText().toString().trim();
		String introduction = et_goods_desp_details.getText().toString().trim();
		String html = "";
		// There are three cases. A stored textImg wins outright; otherwise typed text becomes the
		// first paragraph, followed by one img paragraph per picture; with no text, only the img
		// paragraphs remain. For example, text "Hi" and the picture "/a.jpg" give
		// "<p>Hi</p><p><img src='/hxcommunity/a.jpg'/></p>". The "/hxcommunity" prefix is the form
		// that getBusAttribute later expands to a full URL.
		if (ValidationUtils.isNull(textImg)) {
			if (!ValidationUtils.isNull(introduction)) {
				html = "<p>" + introduction + "</p>";
				if (shoppingImages.size() != 0) {
					for (int i = 0; i < shoppingImages.size(); i++) {
						html += "<p><img src='/hxcommunity" + shoppingImages.get(i) + "'/></p>";
					}
				}
			} else {
				if (shoppingImages.size() != 0) {
					for (int i = 0; i < shoppingImages.size(); i++) {
						html += "<p><img src='/hxcommunity" + shoppingImages.get(i) + "'/></p>";

					}
				}
			}
		} else {
			html = textImg;
		}
		// Only the phone is required; an empty introduction or logo is still sent.
		if ("".equals(shopMobile)) {
			T.showShort(this, "店铺电话不能为空!");
		} else {
			RequestParams params = new RequestParams();
			params.addBodyParameter("shopMobile", shopMobile); // 店铺电话
			params.addBodyParameter("id", busId); // 商家id
			params.addBodyParameter("busLogo", busLogo); // 商店logo
			params.addBodyParameter("introduction", html); // 图文详情
			Http.request(this, "http://www.community-shop.example/hxcommunity/heshequ/busbase!editBus.action", params,
					new Http.Callback() {

						@Override
						public void success(String success) {
							JSONObject jsonObject;
							try {
								jsonObject = new JSONObject(success);
								// On success it clears Bimp and closes the screen. A false flag
								// shows the server's message, and an unparsable reply is only
								// logged.
								if (jsonObject.getBoolean("flag")) {
									T.showShort(EditShopActivity.this, "店铺编辑成功!");
									Bimp.clear();
									finish();
								} else {
									T.showShort(EditShopActivity.this, jsonObject.getString("message"));
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void error(Object error) {
							T.showShort(EditShopActivity.this, error.toString());
						}
					}, true);
		}
	}

	/** 店铺图片 */
	public void shoppingImage(View view) {
		// Same picker-and-upload flow as the logo, but results go to hand1, which stores them by
		// imageNum.
		Photo p = Photo.create(this).setCrop(false).setShowDelete(false);
		p.setCompleteListener(new Iphoto() {

			@Override
			public void complete(Bitmap bitmap) {
			}

			@Override
			public void reFile(File file, String fileName) {
				// 文件上传
				if (fileName == null) {
					hand1.sendMessage(hand1.obtainMessage(0, "delete"));
				} else {
					uploadfile = new File(fileName);
					simpleDialog = SimpleDialog.createSimpleDialog(EditShopActivity.this);
					simpleDialog.show();
					new Thread(new Runnable() {
						public void run() {
							Map<String, File> files = new HashMap<String, File>();
							files.put("file", uploadfile);
							try {
								String url = UploadImage.post("http://app.community-shop.example/transfer/upload",
										"?method=goods", files);
								hand1.sendMessage(hand1.obtainMessage(0, url));
							} catch (IOException e) {
								e.printStackTrace();
								// Toast 只能在主线程显示
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										simpleDialog.dismiss();
										T.showShort(EditShopActivity.this, "上传图片失败");
									}
								});
							}
						}
					}).start();
				}
			}

		}).showOn(view);
	}

	/** 临时添加图片的操作 */
	@SuppressLint("HandlerLeak")
	Handler hand1 = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Runs on the UI thread for every slot upload result.
			simpleDialog.dismiss();
			// Removes the quotes around the returned path, so "\"/up/a.jpg\"" becomes "/up/a.jpg".
			String url = ((String) msg.obj).replace("\"", "");
			// Re-picking a filled slot replaces its entry, and a new slot appends. For example,
			// with two paths stored, a slot-2 result replaces index 1 and a slot-3 result becomes
			// index 2. Appending keeps slot and index aligned only when slots are filled in order.
			if (imageNum <= shoppingImages.size()) {
				shoppingImages.set(imageNum - 1, url); // 重选的图片替换原来的
			} else if (imageNum < 10) {
				shoppingImages.add(url);
			}

			// Each branch stretches its slot to the screen width with wrapped height. The large
			// max height lets tall images keep their aspect ratio at full width. The branch then
			// reveals the next slot, so new slots appear one at a time.
			if (imageNum == 1) {
				ViewGroup.LayoutParams lp = image_one.getLayoutParams();
				lp.width = widthPixels;
				lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				image_one.setLayoutParams(lp);
				image_one.setMaxWidth(widthPixels);
				image_one.setMaxHeight(widthPixels * 100);
				// Paths are server-relative, so the host and "/hxcommunity" are prefixed for
				// display.
				bitmapUtils.display(image_one, "http://www.community-shop.example/hxcommunity" + url);
				image_two.setVisibility(View.VISIBLE);
			} else if (imageNum == 2) {
				ViewGroup.LayoutParams lp = image_two.getLayoutParams();
				lp.width = widthPixels;
				lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				image_two.setLayoutParams(lp);
				image_two.setMaxWidth(widthPixels);
				image_two.setMaxHeight(widthPixels * 100);
				bitmapUtils.display(image_two, "http://www.community-shop.example/hxcommunity" + url);
				image_three.setVisibility(View.VISIBLE);
			} else if (imageNum == 3) {
				ViewGroup.LayoutParams lp = image_three.getLayoutParams();
				lp.width = widthPixels;
				lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				image_three.setLayoutParams(lp);
				image_three.setMaxWidth(widthPixels);
				bitmapUtils.display(image_three, "http://www.community-shop.example/hxcommunity" + url);
				image_three.setMaxHeight(widthPixels * 100);
				image_four.setVisibility(View.VISIBLE);
			} else if (imageNum == 4) {
				ViewGroup.LayoutParams lp = image_four.getLayoutParams();
				lp.width = widthPixels;
				lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				image_four.setLayoutParams(lp);
				image_four.setMaxWidth(widthPixels);
				bitmapUtils.display(image_four, "http://www.community-shop.example/hxcommunity" + url);
				image_four.setMaxHeight(widthPixels * 100);
				image_five.setVisibility(View.VISIBLE);
			} else if (imageNum == 5) {
				ViewGroup.LayoutParams lp = image_five.getLayoutParams();
				lp.width = widthPixels;
				lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				image_five.setLayoutParams(lp);
				image_five.setMaxWidth(widthPixels);
				bitmapUtils.display(image_five, "http://www.community-shop.example/hxcommunity" + url);
				image_five.setMaxHeight(widthPixels * 100);
				image_six.setVisibility(View.VISIBLE);
			} else if (imageNum == 6) {
				ViewGroup.LayoutParams lp = image_six.getLayoutParams();
				lp.width = widthPixels;
				lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				image_six.setLayoutParams(lp);
				image_six.setMaxWidth(widthPixels);
				bitmapUtils.display(image_six, "http://www.community-shop.example/hxcommunity" + url);
				image_six.setMaxHeight(widthPixels * 100);
				image_seven.setVisibility(View.VISIBLE);
			} else if (imageNum == 7) {
				ViewGroup.LayoutParams lp = image_seven.getLayoutParams();
				lp.width = widthPixels;
				lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				image_seven.setLayoutParams(lp);
				image_seven.setMaxWidth(widthPixels);
				bitmapUtils.display(image_seven, "http://www.community-shop.example/hxcommunity" + url);
				image_seven.setMaxHeight(widthPixels * 100);
				image_eight.setVisibility(View.VISIBLE);
			} else if (imageNum == 8) {
				ViewGroup.LayoutParams lp = image_eight.getLayoutParams();
				lp.width = widthPixels;
				lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				image_eight.setLayoutParams(lp);
				image_eight.setMaxWidth(widthPixels);
				bitmapUtils.display(image_eight, "http://www.community-shop.example/hxcommunity" + url);
				image_eight.setMaxHeight(widthPixels * 100);
				image_nine.setVisibility(View.VISIBLE);
			} else if (imageNum == 9) {
				ViewGroup.LayoutParams lp = image_nine.getLayoutParams();
				lp.width = widthPixels;
				lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				image_nine.setLayoutParams(lp);
				image_nine.setMaxWidth(widthPixels);
				bitmapUtils.display(image_nine, "http://www.community-shop.example/hxcommunity" + url);
				// Slot nine is the last slot, so there is no further slot to reveal.
				image_nine.setMaxHeight(widthPixels * 100);
			}
		}
	};

	/** 商店logo上传结果的处理 */
	Handler hand = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only what 0 is handled, and the logo picker sends nothing else.
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				simpleDialog.dismiss();
				// The stripped path becomes the logo sent by submit and is shown in the round
				// header image right away.
				busLogo = ((String) msg.obj).replaceAll("\"", "");
				bitmapUtils.display(ri_head, "http://www.community-shop.example/hxcommunity" + busLogo);
				break;

			default:
				break;
			}
		}
	};

	/** 获取商家details图文信息 */
	private void getBusAttribute() {
		// Loads the shop's current data using busId. The Http.Callback runs on success or error; a
		// failed request leaves the fields as laid out.
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", busId);
		Http.request(activity, "http://www.community-shop.example/hxcommunity/heshequ/busbase!getBusAttribute.action", params,
				new Http.Callback() {

					@Override
					public void success(String success) {
						try {
							JSONObject jsonObject = new JSONObject(success);
							// The flag is compared as a string, so both a JSON boolean true and
							// the string "true" pass.
							if (ValidationUtils.equlse(jsonObject.getString("flag"), "true")) {
								tv_shop_name.setText(jsonObject.getString("name"));
								et_shop_mobile.setText(jsonObject.getString("mobile"));
								tv_shop_addr.setText(jsonObject.getString("shopAddr"));
								busLogo = jsonObject.getString("buslogo");
								textImg = jsonObject.getString("introduction");
								// With a stored introduction, the preview web view replaces the
								// picture upload area, so the nine slots are hidden and submit
								// sends textImg unchanged.
								if (!ValidationUtils.isNull(textImg)) {
									ll_isShow_details.setVisibility(View.VISIBLE);
									ll_isShow_uploadImg.setVisibility(View.GONE);
									// The CSS caps images and the page at 98% width so that
									// pictures fit the web view.
									String headerCss =
											"<html><head><title></title> <style type='text/css'>img{width:98%;} html,body,div{width:98%;}</style></head><body>";
									String footerCss = "</body></html>";
									String info = headerCss + textImg + footerCss;
									// The stored HTML uses "/hxcommunity/..." paths. The page is
									// loaded with an empty base URL, so these paths are rewritten
									// to full URLs before loading.
									String infoString = info.replaceAll("/hxcommunity", "http://www.community-shop.example/hxcommunity");
									webV.loadDataWithBaseURL("", infoString, "text/html", "utf-8", null);
								}
								bitmapUtils.display(ri_head,
										"http://www.community-shop.example/hxcommunity" + busLogo);
							} else {
								// The message is read as an int here. If it is not numeric, the
								// exception is caught and only logged.
								T.showLong(EditShopActivity.this, jsonObject.getInt("message"));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					// Request failures are ignored, leaving the form empty apart from its layout
					// defaults.
					@Override
					public void error(Object error) {

					}
				}, false);
	}

	@Override
	protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig systemBarConfig) {
		// Passes the system bar configuration to the header so it can adjust itself.
		hx_heder.setKitkat(systemBarConfig);
	}
}
