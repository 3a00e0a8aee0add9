package com.miritix.shequzhushou;

public final class R {

    public static final class string {
        
		public static final int more_xs_entering=0x7f0701ef;
		
		public static final int more_sq_entering=0x7f0701f0;
		
		public static final int more_fankui=0x7f0701ee;
		
		public static final int more_help=0x7f0701ed;
		
		public static final int more_my_privilege=0x7f0701ec;

		public static final int more_xs_invite=0x7f0701f1;

		public static final int more_sq_invite=0x7f0701f2;

		public static final int more_sq_invite_title=0x7f0701f3;

		public static final int more_official=0x7f0701f4;

		public static final int more_clear_buffer=0x7f0701f5;

		public static final int more_updete=0x7f0701f6;

		public static final int more_hs_zhushou=0x7f0701f7;
		/**
		 *  cz
		 */
		public static final int cz_input_account=0x7f0701da;
		
		public static final int cz_input_money=0x7f0701db;
		
		public static final int cz_city=0x7f0701e2;
		
		public static final int cz_danwei=0x7f0701e3;
		
        public static final int cz_xm=0x7f0701e4;
		
		public static final int cz_haoma =0x7f0701e5;
		
		public static final int cz_shuifei_btn=0x7f0701e6;
		public static final int cz_dianfei_btn=0x7f0701e7;
		public static final int cz_qifei_btn=0x7f0701e8;
		
		public static final int cz_xz_jfxx =0x7f0701e9;
		
		public static final int cz_account_serach=0x7f0701eb;
		
		public static final int cz_xz_account =0x7f0701ea;
		
		public static final int cz_ok=0x7f0701e0;
		public static final int cz_jf_ok=0x7f0701e1;
		

		public static final int discussion_create_failure = 0x7f07009d;
		public static final int discussion_create_loading_title = 0x7f07009e;
		public static final int discussion_remove_member_failure = 0x7f07009f;



		
		 public static final int dialog_alert_title=0x7f070202;
		
		 public static final int dialog_downfailed_btndown=0x7f070203;
        
		 public static final int dialog_downfailed_btnnext=0x7f070204;
	
		 public static final int dialog_downfailed_msg=0x7f070206;
	     
		 public static final int dialog_error_title=0x7f070205;
	 
		 public static final int dialog_update_btnnext=0x7f07020b;
	     
		 public static final int dialog_update_btnupdate=0x7f07020a;
	  
		 public static final int dialog_update_msg=0x7f070208;
	   
		 public static final int dialog_update_msg2=0x7f070209;
	    
		 public static final int dialog_update_title=0x7f070207;
	     
	     public static final int dialog_downloading_msg=0x7f07020c; 
	     
	     public static final int heshangzhushou_app_name=0x7f0701fc;
	     
	     
	     
	     /**
	      * update
	      */
	     public static final int dialog_download_hszs_title = 0x7f0701fd;
	     public static final int dialog_download_hszs_msg=0x7f0701fe;
	     public static final int  dialog_download_hszs_btnupdate=0x7f0701ff;
	     public static final int dialog_download_hszs_btnnext=0x7f070200;
	     public static final int dialog_downloading_hszs_msg=0x7f070201;
		
		
		
		
		
		public static final int hint = 0x7f07020d;
		
		
        public static final int hsq_shop_edit=0x7f0701a8;
        public static final int hsq_goods_add=0x7f0701a7;
        public static final int hsq_goods_edit=0x7f0701aa;
        public static final int hsq_my_store=0x7f0701a6;
        public static final int hsq_setting=0x7f0701a9;
        public static final int hsq_goods_list=0x7f0701a5;
        
        public static final int hsq_weikaifang=0x7f0701a4;
		
		public static final int hs_myaccount_title = 0x7f0700f2;
		
		public static final int hs_complete_withdraw = 0x7f0700f3;
		public static final int hs_wait_withdraw = 0x7f0700f4;
		public static final int hs_withdraw_ing = 0x7f0700f5;
		public static final int hs_my_bankcard = 0x7f0700f6;

		public static final int hx_hsq_home = 0x7f0700f7;
		public static final int hx_hsq_fuwu = 0x7f0700f8;
		public static final int hx_hsq_tuan = 0x7f0700f9;
		public static final int hx_hsq_shopping = 0x7f0700fa;
		public static final int hsq_add_village = 0x7f0700fb;
		public static final int hsq_organic_food = 0x7f0700fc;
		public static final int hsq_busbase_title = 0x7f0700fd;
		public static final int hx_title_address_list = 0x7f070100;
		public static final int hx_qianggou_title = 0x7f0700ff;
		public static final int hx_ranking_title = 0x7f0700fe;

		public static final int hx_huobaochoujiang = 0x7f0701b4;
		public static final int hx_currscore = 0x7f0701b3;
		public static final int hx_endtime = 0x7f0701b7;
		public static final int hx_mark_price = 0x7f0701b8;
		public static final int hx_buy_count = 0x7f07015f;
		public static final int hx_luck_title = 0x7f07019f;
		
		
		
		
		
		
		

		public static final int hx_duoduo_title = 0x7f0700ed;
		public static final int hx_duoduo_my_post = 0x7f0700ee;
		public static final int hx_duoduo_post_details = 0x7f0700ef;

		public static final int hx_send_post = 0x7f0700f0;

		public static final int hx_search_result = 0x7f0700f1;
		public static final int hx_image_text_details = 0x7f0700ec;

		public static final int hx_rule = 0x7f0700e4;
		public static final int hx_order_details = 0x7f0700e5;
		public static final int hx_order_pj = 0x7f0700e6;
		public static final int hx_zhongchou_title = 0x7f0700e8;
		public static final int hx_zhongchou_details = 0x7f0700e9;
		public static final int hx_zhongchou_result = 0x7f0700ea;
		public static final int hx_zhongchou_my = 0x7f0700eb;
		
		public static final int hx_myorder_title = 0x7f0700e3;
		public static final int hx_net_error = 0x7f0700e2;
		public static final int hx_login_check_mobile = 0x7f0700e0;
		public static final int hx_login_check_edit = 0x7f0700e1;
		public static final int hx_register_btn_next = 0x7f0700dd;

		public static final int hx_login_register_sharp_title = 0x7f0700de;
		public static final int hx_login_reset_password = 0x7f0700df;
		public static final int hx_input_search = 0x7f07013e;

		public static final int hx_login_init_username = 0x7f0700d0;

		public static final int hx_login_init_password = 0x7f0700d1;

		public static final int hx_login_button = 0x7f0700d2;

		public static final int hx_reg_button = 0x7f0700d3;

		public static final int hx_login_error = 0x7f0700d4;

		public static final int hx_login_success = 0x7f0700d5;

		public static final int hx_login_looding = 0x7f0700d6;

		public static final int hx_login_register = 0x7f0700d7;

		public static final int hx_login_input_mobile = 0x7f0700d8;

		public static final int hx_login_title = 0x7f0700cf;

		public static final int hx_login_input_code = 0x7f0700d9;

		public static final int hx_register_tishi_check = 0x7f0700da;
		public static final int hx_login_input_img_code = 0x7f0700db;

		public static final int hx_register_tishi_checkbox = 0x7f0700dc;

		public static final int hx_select_payconfig = 0x7f070133;

		public static final int hx_my_money_format = 0x7f070132;

		public static final int hx_ordersn_format = 0x7f070131;

		public static final int hx_count_format = 0x7f070130;

		public static final int hx_guige_format = 0x7f07012f;

		public static final int hx_price_fromat = 0x7f07012d;

		public static final int hx_price_rmb = 0x7f07012e;

		public static final int hx_yunfei_format = 0x7f07012b;

		public static final int hx_yunfei = 0x7f07012a;

		public static final int hx_totaljian = 0x7f070129;

		public static final int hx_shangjia = 0x7f070128;

		public static final int hx_heji = 0x7f070127;

		public static final int hx_pay_go = 0x7f070126;

		public static final int hx_order_memo = 0x7f070125;

		public static final int hx_shanghu_reg_title = 0x7f070210;

		public static final int hx_xs_reg_title = 0x7f07020f;

		public static final int hx_xs_reg_tubiao = 0x7f070213;

		public static final int hx_xs_reg_xieyi = 0x7f070212;

		public static final int hx_xs_reg_guize = 0x7f070211;

		public static final int hx_xs_reg_name = 0x7f070214;

		public static final int hx_xs_reg_name_input = 0x7f070215;

		public static final int hx_xs_reg_qq = 0x7f070216;

		public static final int hx_xs_reg_qq_input = 0x7f070217;

		public static final int hx_xs_reg_pwd = 0x7f070218;

		public static final int hx_xs_reg_pwd_input = 0x7f070219;

		public static final int hx_xs_reg_re_pwd = 0x7f07021a;

		public static final int hx_xs_reg_reinput = 0x7f07021b;

		public static final int hx_xs_reg_war = 0x7f07021c;

		public static final int hx_check_pwd_null = 0x7f070222;

		public static final int hx_check_xpwd_null = 0x7f070223;

		public static final int hx_check_pwd_eqluse = 0x7f070224;

		public static final int hx_check_pwd_length = 0x7f070225;

		public static final int hx_check_hebipwd_null = 0x7f070226;

		public static final int hx_check_hebixpwd_null = 0x7f070227;

		public static final int hx_check_loginpwd_null = 0x7f070228;

		public static final int hx_check_hebipwd_eqluse = 0x7f070229;

		public static final int hx_check_hebipwd_length = 0x7f07022a;

		public static final int hx_qdao = 0x7f070136;

		public static final int hx_shequ = 0x7f070135;

		public static final int hx_my = 0x7f070137;

		public static final int hx_more = 0x7f070138;

		public static final int hx_new_address = 0x7f070101;

		public static final int hx_next = 0x7f070102;

		public static final int hx_cancel = 0x7f070105;

		public static final int hx_yes = 0x7f070106;

		public static final int hx_delete = 0x7f070103;

		public static final int hx_format = 0x7f070104;

		public static final int hx_title = 0x7f070107;

		public static final int hx_init_password = 0x7f070108;

		public static final int hx_name = 0x7f070109;

		public static final int hx_mobile = 0x7f07010a;

		public static final int hx_zipcode = 0x7f07010b;

		public static final int hx_addr = 0x7f07010d;

		public static final int hx_address_name = 0x7f07010f;

		public static final int hx_mobile_hint = 0x7f070110;

		public static final int hx_name_hint = 0x7f07010e;

		public static final int hx_addr_hint = 0x7f070111;

		public static final int hx_addr_sele = 0x7f070112;

		public static final int hx_update_success = 0x7f070113;

		public static final int hx_update_error = 0x7f070114;

		public static final int hx_delete_success = 0x7f070115;

		public static final int hx_delete_error = 0x7f070116;

		public static final int hx_check_mobile_error = 0x7f070117;

		public static final int hx_check_zipcode_error = 0x7f070118;

		public static final int hx_shopping = 0x7f070119;
		public static final int hx_shopping_seleced = 0x7f07011b;
		public static final int hx_shopping_goods_s = 0x7f07011a;
		public static final int hx_shopping_goods_total_price = 0x7f07011c;

		public static final int hx_price = 0x7f07011e;

		public static final int hx_order_submit = 0x7f07011d;
		public static final int hx_shopping_gtuijian = 0x7f070124;

		public static final int hx_shopping_gou = 0x7f070123;

		public static final int hx_shopping_not_goods = 0x7f070122;

		public static final int hx_cart_submit_check = 0x7f070121;

		public static final int hx_delete_wen = 0x7f070120;

		public static final int hx_cart_check_count = 0x7f07011f;

		public static final int hx_price_desc = 0x7f070156;

		public static final int hx_price_asc = 0x7f070155;

		public static final int hx_xiaoliang = 0x7f070154;

		public static final int hx_quanbu = 0x7f070153;

		public static final int hx_type = 0x7f070151;

		public static final int hx_dajishi = 0x7f070150;

		public static final int hx_youhui = 0x7f070161;

		public static final int hx_gift = 0x7f070163;

		public static final int hx_store = 0x7f070160;

		public static final int hx_goods_yishou = 0x7f07015b;

		public static final int hx_goods_count = 0x7f07015c;

		public static final int hx_goods_shouc = 0x7f07015d;

		public static final int hx_goods_fenxiang = 0x7f07015e;

		public static final int hx_gift_daan = 0x7f070167;

		public static final int hx_gift_details = 0x7f070168;

		public static final int hx_send_gift = 0x7f070164;

		public static final int hx_help_gift = 0x7f070165;

		public static final int hx_help_gift_title = 0x7f070166;

		public static final int hx_total_baboy = 0x7f070162;

		public static final int hx_shake = 0x7f07016a;

		public static final int hx_shake_in = 0x7f07016b;

		public static final int hx_shake_wenda = 0x7f07016c;

		public static final int hx_shake_success = 0x7f07016d;

		public static final int hx_shake_errer = 0x7f07016e;

		public static final int hx_shake_select = 0x7f07016f;

		public static final int hx_shake_daan = 0x7f070170;

		public static final int hx_shake_man = 0x7f070171;

		public static final int hx_server_mang = 0x7f070169;

		public static final int hx_clear_record = 0x7f070158;

		public static final int hx_record = 0x7f070159;

		public static final int hx_search = 0x7f070157;

		public static final int hx_shop_details = 0x7f070172;

		public static final int hx_favorite = 0x7f070173;

		public static final int hx_favorite_success = 0x7f070174;

		public static final int hx_favorite_error = 0x7f070175;

		public static final int hx_plistitle = 0x7f070176;

		public static final int hx_pliscontent = 0x7f070177;

		public static final int hx_username_format = 0x7f070178;

		public static final int hx_rankname_format = 0x7f070179;

		public static final int hx_user_money = 0x7f07017a;

		public static final int hx_tow_fen = 0x7f07017c;

		public static final int hx_one_fen = 0x7f07017b;

		public static final int hx_my_shouc = 0x7f070189;

		public static final int hx_my_zhongc = 0x7f070188;

		public static final int hx_my_order = 0x7f070187;

		public static final int hx_my_zhuanzhang = 0x7f070186;

		public static final int hx_my_setting_zhuans = 0x7f070184;

		public static final int hx_my_setting_zhizhun = 0x7f070185;

		public static final int hx_my_setting_baij = 0x7f070183;

		public static final int hx_my_setting_zungui = 0x7f070182;

		public static final int hx_my_setting_ranck = 0x7f070181;

		public static final int hx_my_setting_username = 0x7f070180;

		public static final int hx_my_setting_header = 0x7f07017f;

		public static final int hx_my_setting = 0x7f07017e;

		public static final int hx_my_sharp = 0x7f07017d;

		public static final int hx_setting_password = 0x7f07018c;

		public static final int hx_zf_password = 0x7f07018d;

		public static final int hx_update_username_null = 0x7f07018a;

		public static final int hx_update_username_err = 0x7f07018b;

		public static final int hx_setting_remobile = 0x7f07018e;

		public static final int hx_setting_regtime = 0x7f07018f;

		public static final int hx_setting_exit = 0x7f070190;

		public static final int hx_exit = 0x7f070191;

		public static final int hx_qiandao = 0x7f070195;

		public static final int hx_qiandao_guiz = 0x7f070193;

		public static final int hx_money_buzhu = 0x7f070192;

		public static final int hx_qiandao_title = 0x7f070197;

		public static final int hx_score_guiz = 0x7f070198;

		public static final int hx_lock_recode = 0x7f070199;

		public static final int hx_current_jifen = 0x7f07019a;

		public static final int hx_zhongjiang_no = 0x7f07019b;

		public static final int hx_jifen_jiangli = 0x7f07019e;

		public static final int hx_xiaohao_jifen = 0x7f07019d;

		public static final int hx_shoudajiang = 0x7f0701a0;

		public static final int hx_score = 0x7f0701a1;

		public static final int hx_score_zdj = 0x7f0701a3;

		public static final int hx_score_zdy = 0x7f0701a2;

		public static final int hx_luck_result_sho = 0x7f07019c;

		public static final int hx_score_wt_jf = 0x7f0701ab;

		public static final int hx_score_wt_jft = 0x7f0701ac;

		public static final int hx_score_wt_title = 0x7f0701ad;

		public static final int hx_score_s = 0x7f0701ae;

		public static final int hx_zhouchou = 0x7f0701af;

		public static final int hx_dijiqi = 0x7f0701b0;

		public static final int hx_kaijiangri = 0x7f0701b1;

		public static final int hx_huodong_guiz = 0x7f070194;

		public static final int hx_zhuanzhang_btn = 0x7f0701c8;

		public static final int hx_nickname = 0x7f0701b2;

		public static final int hx_zhongjianggongao = 0x7f0701b5;

		public static final int hx_wodhaoma = 0x7f0701b6;

		public static final int hx_baodian = 0x7f070196;

		public static final int hx_zhuanzhang_title = 0x7f0701c7;

		public static final int hx_luck_count = 0x7f0701b9;

		public static final int hx_luckdwar_sn = 0x7f0701ba;

		public static final int hx_luckcanyu_count = 0x7f0701bb;

		public static final int hx_luck_sn = 0x7f0701bc;

		public static final int hx_goods_detail = 0x7f0701bd;

		public static final int hx_quchoujiang = 0x7f0701be;

		public static final int hx_yicanyu = 0x7f0701bf;

		public static final int hx_yicanyu_quer = 0x7f0701c0;

		public static final int hx_yicanyu_success = 0x7f0701c1;

		public static final int hx_zhongjiang_gonggao = 0x7f0701c2;

		public static final int hx_yicanyu_tis = 0x7f0701c3;

		public static final int hx_icode = 0x7f0701c4;

		public static final int hx_ing = 0x7f0701c5;

		public static final int hx_end = 0x7f0701c6;

		public static final int hx_input_tel = 0x7f0701cb;

		public static final int hx_input_money = 0x7f0701cc;

		public static final int hx_input_yanzheng = 0x7f0701cd;

		public static final int hx_zhuanzhang_yanzheng = 0x7f0701ce;

		public static final int hx_zhuanzhang_zhanghu = 0x7f0701c9;

		public static final int hx_zhuanzhang_money = 0x7f0701ca;

		public static final int hx_zhuanzhang_chaxun = 0x7f0701cf;

		public static final int hx_zhuanzhang_jilu_title = 0x7f0701d0;

		public static final int hx_zhuanzhang_jilu_yue = 0x7f0701d1;

		public static final int hx_zhuanzhang_zr_yue = 0x7f0701d3;

		public static final int hx_zhuanzhang_zc_yue = 0x7f0701d4;

		public static final int hx_zz_username = 0x7f0701d5;

		public static final int hx_zz_time = 0x7f0701d6;

		public static final int hx_zz_money = 0x7f0701d7;

		public static final int hx_zz_type = 0x7f0701d8;

		public static final int hx_yue_title = 0x7f0701d2;

		public static final int hx_chongzhi_title = 0x7f0701d9;

		public static final int hx_args = 0x7f07010c;

		public static final int hx_busheji = 0x7f07012c;

		public static final int hx_home = 0x7f070134;

		public static final int hx_indent_messge = 0x7f070139;

		public static final int hx_order_zhifu = 0x7f07013a;

		public static final int hx_order_zhifu_success = 0x7f07013b;

		public static final int hx_order_zhifu_cancel = 0x7f07013c;

		public static final int hx_order_zhifu_error = 0x7f07013d;

		public static final int hx_im = 0x7f07013f;

		public static final int hx_subject = 0x7f070140;

		public static final int hx_new = 0x7f070141;

		public static final int hx_selse = 0x7f070142;

		public static final int hx_gehu = 0x7f070143;

		public static final int hx_gehu_infemetion = 0x7f070144;

		public static final int hx_fuzhuang = 0x7f070145;

		public static final int hx_fuzhuang_infemetion = 0x7f070146;

		public static final int hx_wanju = 0x7f070147;

		public static final int hx_wanju_infemetion = 0x7f070148;

		public static final int hx_meis = 0x7f070149;

		public static final int hx_meis_infemetion = 0x7f07014a;

		public static final int hx_it = 0x7f07014b;

		public static final int hx_it_infemetion = 0x7f07014c;

		public static final int hx_dianqi = 0x7f07014d;

		public static final int hx_dianqi_infemetion = 0x7f07014e;

		public static final int hx_guoduo = 0x7f07014f;

		public static final int hx_pinjia_saidan = 0x7f07015a;

		public static final int hx_express_details = 0x7f0700e7;
		
		public static final int help_index_title=0x7f07021d;

		public static final int fankui_title=0x7f07021f;

		public static final int fankui_content_ts=0x7f070220;

		public static final int fankui_qq_ts=0x7f070221;

		public static final int notification_message_discussion_is_open_invite = 0x7f0700c8;

		public static final int new_message_more = 0x7f0700bd;
		public static final int notification_message_discussion_added = 0x7f0700c3;
		public static final int notification_message_discussion_add = 0x7f0700c4;
		public static final int notification_message_discussion_exit = 0x7f0700c5;

		public static final int default_discussion_name = 0x7f0700a0;
		public static final int default_name = 0x7f0700bf;
		public static final int conversation_setting_title = 0x7f07008a;
		public static final int conversation_setting_istop = 0x7f07008b;
		public static final int conversation_setting_notify = 0x7f07008c;
		public static final int conversation_setting_set_bg = 0x7f07008d;
		public static final int conversation_setting_history_message = 0x7f07008e;
		public static final int conversation_setting_discussion_exit_failure = 0x7f070091;
		public static final int conversation_setting_get_info_failure = 0x7f070092;
		public static final int conversation_setting_exit_prompt = 0x7f070093;
		
		
		public static final int list_converastion_emtpy_prompt =0x7f0700a2;
		
		
		/**
		 *好友列表多选
		 */
		public static final int friend_list_multi_choice_title = 0x7f0700ac;
		public static final int friend_list_multi_choice_comfirt_btn=0x7f0700ab;
		
		public static final int friend_multi_choice_people_max_prompt = 0x7f0700af;
		

		
		/**
		 * 通知与提示语
		 */
		
		public static final int message_type_draft_content = 0x7f070088;
		public static final int message_type_image_text_content = 0x7f070087;
		public static final int message_type_image_content = 0x7f070084;
		public static final int message_type_voice_content = 0x7f070085;
		public static final int message_type_video_content = 0x7f070086;
		public static final int image_out_of_memeroy = 0x7f07007f;
		
		public static final int dialog_converastion_title = 0x7f0700a3;
		public static final int dialog_converastion_istop = 0x7f0700a4;
		public static final int dialog_converastion_istop_cancel = 0x7f0700a5;
		public static final int dialog_converastion_cope_message = 0x7f0700a6;
		public static final int dialog_converastion_delete_message = 0x7f0700a7;
		public static final int dialog_converastion_remove = 0x7f0700a8;
		
		public static final int loading=0x7f070076;
		
		/**
		 * messenger
		 */
		 public static final int messenger_send_button_text=0x7f070010;
		 public static final int kakao_showword=0x7f070019;
         public static final int kakao_no_client=0x7f07001a;
         
         
         public static final int kakao_content=0x7f07001b;
         public static final int kakao_no_content=0x7f07001c;
         
    	 public static final int flickr_showword=0x7f070015;
    	 public static final int flickr_no_client=0x7f070016;
    	 public static final int flickr_content=0x7f070017;
    	 public static final int flickr_no_content=0x7f070018;
         
         public static final int line_showword=0x7f070020;
         public static final int line_no_client=0x7f070021;
         public static final int line_content=0x7f070022;
         public static final int line_no_content=0x7f070023;
         
         public static final int linkedin_showword=0x7f070024;
         public static final int linkedin_no_client=0x7f070025;
         public static final int linkedin_content=0x7f070026;
        
}
}
