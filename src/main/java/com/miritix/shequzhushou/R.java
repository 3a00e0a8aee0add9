package com.miritix.shequzhushou;

/** Application resources. */
public final class R {
  /** Animation resources. */
  public static final class anim {
    public static final int alpha_in = 0x7f040000;
    public static final int alpha_out = 0x7f040001;
    public static final int in_from_top = 0x7f040002;
    public static final int out_from_bottom = 0x7f040003;
    public static final int photo_enter = 0x7f040004;
    public static final int photo_exit = 0x7f040005;
    public static final int push_bottom_in = 0x7f040006;
    public static final int push_bottom_out = 0x7f040007;
    public static final int scale_big_to_small = 0x7f040008;
    public static final int scale_small_to_big = 0x7f040009;
    public static final int shake_umeng_socialize_cycle_5 = 0x7f04000a;
    public static final int shake_umeng_socialize_dlg_alpha = 0x7f04000b;
    public static final int shake_umeng_socialize_dlg_scale = 0x7f04000c;
    public static final int shake_umeng_socialize_edit_anim = 0x7f04000d;
    public static final int shake_umeng_socialize_imageview_rotate = 0x7f04000e;
    public static final int shake_umeng_socialize_scrshot_dlg = 0x7f04000f;
    public static final int slide_in_from_bottom = 0x7f040010;
    public static final int slide_in_from_top = 0x7f040011;
    public static final int slide_out_to_bottom = 0x7f040012;
    public static final int slide_out_to_top = 0x7f040013;
    public static final int small_to_big_to_small = 0x7f040014;
    public static final int umeng_socialize_fade_in = 0x7f040015;
    public static final int umeng_socialize_fade_out = 0x7f040016;
    public static final int umeng_socialize_shareboard_animation_in = 0x7f040017;
    public static final int umeng_socialize_shareboard_animation_out = 0x7f040018;
    public static final int umeng_socialize_slide_in_from_bottom = 0x7f040019;
    public static final int umeng_socialize_slide_out_from_bottom = 0x7f04001a;
  }

  /** Array resources. */
  public static final class array {
    public static final int rc_emoji_array = 0x7f0b0001;
    public static final int rc_emoji_code = 0x7f0b0002;
    public static final int rc_emoji_int = 0x7f0b0003;
    public static final int rc_search_letters = 0x7f0b0000;
    public static final int plantes = 0x7f0b0004;
    public static final int duoduoType = 0x7f0b0005;
  }

  /** Attribute resources. */
  public static final class attr {
    public static final int border_color = 0x7f01004e;
    public static final int border_width = 0x7f01004d;
    public static final int centered_ = 0x7f010021;
    public static final int clipPadding = 0x7f01002c;
    public static final int com_facebook_auxiliary_view_position = 0x7f01000a;
    public static final int com_facebook_confirm_logout = 0x7f010000;
    public static final int com_facebook_foreground_color = 0x7f010006;
    public static final int com_facebook_horizontal_alignment = 0x7f01000b;
    public static final int com_facebook_is_cropped = 0x7f010005;
    public static final int com_facebook_login_text = 0x7f010001;
    public static final int com_facebook_logout_text = 0x7f010002;
    public static final int com_facebook_object_id = 0x7f010007;
    public static final int com_facebook_object_type = 0x7f010008;
    public static final int com_facebook_preset_size = 0x7f010004;
    public static final int com_facebook_style = 0x7f010009;
    public static final int com_facebook_tooltip_mode = 0x7f010003;
    public static final int coverView = 0x7f010018;
    public static final int defDrawable = 0x7f010014;
    public static final int fadeDelay = 0x7f010038;
    public static final int fadeLength = 0x7f010039;
    public static final int fades = 0x7f010037;
    public static final int fillColor = 0x7f010025;
    public static final int footerColor = 0x7f01002d;
    public static final int footerIndicatorHeight = 0x7f010030;
    public static final int footerIndicatorStyle = 0x7f01002f;
    public static final int footerIndicatorUnderlinePadding = 0x7f010031;
    public static final int footerLineHeight = 0x7f01002e;
    public static final int footerPadding = 0x7f010032;
    public static final int linePosition = 0x7f010033;
    public static final int lineWidth = 0x7f01002a;
    public static final int gapWidth = 0x7f01002b;
    public static final int gif = 0x7f01004f;
    public static final int gifViewStyle = 0x7f010051;
    public static final int hold_adjust_type = 0x7f010012;
    public static final int orientation = 0x7f01000c;
    public static final int pageColor = 0x7f010026;
    public static final int paused = 0x7f010050;
    public static final int pinned_item = 0x7f01000e;
    public static final int pinned_item_array = 0x7f01000f;
    public static final int pinned_view = 0x7f01000d;
    public static final int ptrAdapterViewBackground = 0x7f01004a;
    public static final int ptrAnimationStyle = 0x7f010046;
    public static final int ptrDrawable = 0x7f010040;
    public static final int ptrDrawableBottom = 0x7f01004c;
    public static final int ptrDrawableEnd = 0x7f010042;
    public static final int ptrDrawableStart = 0x7f010041;
    public static final int ptrDrawableTop = 0x7f01004b;
    public static final int ptrHeaderBackground = 0x7f01003b;
    public static final int ptrHeaderSubTextColor = 0x7f01003d;
    public static final int ptrHeaderTextAppearance = 0x7f010044;
    public static final int ptrHeaderTextColor = 0x7f01003c;
    public static final int ptrListViewExtrasEnabled = 0x7f010048;
    public static final int ptrMode = 0x7f01003e;
    public static final int ptrOverScroll = 0x7f010043;
    public static final int ptrSubHeaderTextAppearance = 0x7f010045;
    public static final int ptrRefreshableViewBackground = 0x7f01003a;
    public static final int ptrRotateDrawableWhilePulling = 0x7f010049;
    public static final int ptrScrollingWhileRefreshingEnabled = 0x7f010047;
    public static final int ptrShowIndicator = 0x7f01003f;
    public static final int pull_limit = 0x7f010010;
    public static final int radius_ = 0x7f010027;
    public static final int selectedBold = 0x7f010034;
    public static final int selectedColor_ = 0x7f010022;
    public static final int snap = 0x7f010028;
    public static final int strokeColor = 0x7f010029;
    public static final int strokeWidth_ = 0x7f010023;
    public static final int shape = 0x7f010013;
    public static final int slipButtonBG = 0x7f010015;
    public static final int slipButtonOff = 0x7f010016;
    public static final int slipButtonOn = 0x7f010017;
    public static final int titlePadding = 0x7f010035;
    public static final int topPadding = 0x7f010036;
    public static final int triggerLimit = 0x7f01001a;
    public static final int triggerView = 0x7f010019;
    public static final int unselectedColor_ = 0x7f010024;
    public static final int vpiCirclePageIndicatorStyle = 0x7f01001b;
    public static final int vpiIconPageIndicatorStyle = 0x7f01001c;
    public static final int vpiLinePageIndicatorStyle = 0x7f01001d;
    public static final int vpiTabPageIndicatorStyle = 0x7f01001f;
    public static final int vpiTitlePageIndicatorStyle = 0x7f01001e;
    public static final int vpiUnderlinePageIndicatorStyle = 0x7f010020;
    public static final int support_over = 0x7f010011;
  }

  /** Boolean resources. */
  public static final class bool {
    public static final int default_circle_indicator_centered = 0x7f0c0000;
    public static final int default_circle_indicator_snap = 0x7f0c0001;
    public static final int default_line_indicator_centered = 0x7f0c0002;
    public static final int default_title_indicator_selected_bold = 0x7f0c0003;
    public static final int default_underline_indicator_fades = 0x7f0c0004;
  }

  /** Color resources. */
  public static final class color {
    public static final int aliceblue = 0x7f080047;
    public static final int antiquewhite = 0x7f08003d;
    public static final int aqua = 0x7f08009b;
    public static final int aquamarine = 0x7f08007c;
    public static final int azure = 0x7f080045;
    public static final int beige = 0x7f080042;
    public static final int bisque = 0x7f080028;
    public static final int black = 0x7f0800aa;
    public static final int black_down = 0x7f0800e5;
    public static final int blanchedalmond = 0x7f080025;
    public static final int blue = 0x7f0800a6;
    public static final int blueviolet = 0x7f080075;
    public static final int brown = 0x7f08006a;
    public static final int burlywood = 0x7f08004f;
    public static final int cadetblue = 0x7f08008a;
    public static final int chartreuse = 0x7f08007d;
    public static final int chocolate = 0x7f08005a;
    public static final int com_facebook_blue = 0x7f080000;
    public static final int com_facebook_likeview_text_color = 0x7f080001;
    public static final int com_facebook_likeboxcountview_border_color = 0x7f080002;
    public static final int com_facebook_likeboxcountview_text_color = 0x7f080003;
    public static final int com_facebook_share_button_text_color = 0x7f080004;
    public static final int com_facebook_button_background_color = 0x7f080005;
    public static final int com_facebook_button_background_color_disabled = 0x7f080006;
    public static final int com_facebook_button_background_color_pressed = 0x7f080007;
    public static final int com_facebook_button_like_background_color_selected = 0x7f080008;
    public static final int com_facebook_button_login_silver_background_color = 0x7f080009;
    public static final int com_facebook_button_login_silver_background_color_pressed = 0x7f08000a;
    public static final int com_facebook_button_send_background_color = 0x7f08000b;
    public static final int com_facebook_button_send_background_color_pressed = 0x7f08000c;
    public static final int chengse = 0x7f0800e3;
    public static final int coral = 0x7f080032;
    public static final int cornflowerblue = 0x7f080089;
    public static final int cornsilk = 0x7f080021;
    public static final int crimson = 0x7f080052;
    public static final int cyan = 0x7f08009c;
    public static final int darkblue = 0x7f0800a8;
    public static final int darkcyan = 0x7f0800a2;
    public static final int darkgoldenrod = 0x7f080062;
    public static final int darkgray = 0x7f080069;
    public static final int darkgreen = 0x7f0800a5;
    public static final int darkkhaki = 0x7f08005f;
    public static final int darkmagenta = 0x7f080073;
    public static final int darkolivegreen = 0x7f08008b;
    public static final int darkorange = 0x7f080031;
    public static final int darkorchid = 0x7f08006c;
    public static final int darkred = 0x7f080074;
    public static final int darksalmon = 0x7f08004c;
    public static final int darkseagreen = 0x7f080071;
    public static final int darkslateblue = 0x7f08008e;
    public static final int darkslategray = 0x7f080094;
    public static final int darkslategrey = 0x7f080095;
    public static final int darkturquoise = 0x7f0800a0;
    public static final int darkviolet = 0x7f08006e;
    public static final int deeppink = 0x7f080036;
    public static final int deepskyblue = 0x7f0800a1;
    public static final int default_circle_indicator_fill_color = 0x7f0800d1;
    public static final int default_circle_indicator_page_color = 0x7f0800d2;
    public static final int default_circle_indicator_stroke_color = 0x7f0800d3;
    public static final int default_line_indicator_selected_color = 0x7f0800d4;
    public static final int default_line_indicator_unselected_color = 0x7f0800d5;
    public static final int default_title_indicator_footer_color = 0x7f0800d6;
    public static final int default_title_indicator_selected_color = 0x7f0800d7;
    public static final int default_title_indicator_text_color = 0x7f0800d8;
    public static final int default_underline_indicator_selected_color = 0x7f0800d9;
    public static final int dialog_conversation_line_color = 0x7f0800c1;
    public static final int dimgray = 0x7f080086;
    public static final int dimgrey = 0x7f080087;
    public static final int dodgerblue = 0x7f080099;
    public static final int firebrick = 0x7f080063;
    public static final int floralwhite = 0x7f08001f;
    public static final int forestgreen = 0x7f080097;
    public static final int fuchsia = 0x7f080037;
    public static final int gainsboro = 0x7f080051;
    public static final int ghostwhite = 0x7f08003f;
    public static final int gold = 0x7f08002c;
    public static final int goldenrod = 0x7f080054;
    public static final int gray = 0x7f080078;
    public static final int gray_title = 0x7f0800e2;
    public static final int graydown = 0x7f0800e1;
    public static final int graydown1 = 0x7f0800df;
    public static final int green = 0x7f0800a4;
    public static final int greenyellow = 0x7f080067;
    public static final int honeydew = 0x7f080046;
    public static final int hotpink = 0x7f080033;
    public static final int huise = 0x7f080058;
    public static final int indianred = 0x7f08005c;
    public static final int indigo = 0x7f08008c;
    public static final int ivory = 0x7f08001b;
    public static final int khaki = 0x7f080048;
    public static final int lavender = 0x7f08004d;
    public static final int lavenderblush = 0x7f080023;
    public static final int lawngreen = 0x7f08007e;
    public static final int lemonchiffon = 0x7f080020;
    public static final int lightblue = 0x7f080068;
    public static final int lightcoral = 0x7f080049;
    public static final int lightcyan = 0x7f08004e;
    public static final int lightgoldenrodyellow = 0x7f08003b;
    public static final int lightgray = 0x7f080057;
    public static final int lightgreen = 0x7f080070;
    public static final int lightpink = 0x7f08002e;
    public static final int lightsalmon = 0x7f080030;
    public static final int lightseagreen = 0x7f080098;
    public static final int lightskyblue = 0x7f080076;
    public static final int lightslategray = 0x7f080080;
    public static final int lightslategrey = 0x7f080081;
    public static final int lightsteelblue = 0x7f080065;
    public static final int lightyellow = 0x7f08001c;
    public static final int lime = 0x7f08009e;
    public static final int limegreen = 0x7f080093;
    public static final int linen = 0x7f08003c;
    public static final int magenta = 0x7f080038;
    public static final int maroon = 0x7f08007b;
    public static final int mediumaquamarine = 0x7f080088;
    public static final int mediumblue = 0x7f0800a7;
    public static final int mediumorchid = 0x7f080061;
    public static final int mediumpurple = 0x7f08006f;
    public static final int mediumseagreen = 0x7f080092;
    public static final int mediumslateblue = 0x7f08007f;
    public static final int mediumspringgreen = 0x7f08009f;
    public static final int mediumturquoise = 0x7f08008d;
    public static final int mediumvioletred = 0x7f08005d;
    public static final int midnightblue = 0x7f08009a;
    public static final int mintcream = 0x7f080040;
    public static final int mistyrose = 0x7f080026;
    public static final int moccasin = 0x7f080029;
    public static final int navajowhite = 0x7f08002a;
    public static final int navy = 0x7f0800a9;
    public static final int oldlace = 0x7f08003a;
    public static final int olive = 0x7f080079;
    public static final int olivedrab = 0x7f080084;
    public static final int opacity = 0x7f0800e6;
    public static final int orange = 0x7f08002f;
    public static final int orangedown = 0x7f0800de;
    public static final int orangered = 0x7f080035;
    public static final int orchid = 0x7f080055;
    public static final int palegoldenrod = 0x7f08004a;
    public static final int palegreen = 0x7f08006d;
    public static final int paleturquoise = 0x7f080066;
    public static final int palevioletred = 0x7f080053;
    public static final int papayawhip = 0x7f080024;
    public static final int peachpuff = 0x7f08002b;
    public static final int peru = 0x7f08005b;
    public static final int pink = 0x7f08002d;
    public static final int plum = 0x7f080050;
    public static final int powderblue = 0x7f080064;
    public static final int purple = 0x7f08007a;
    public static final int qianchengse = 0x7f0800e8;
    public static final int qianhui = 0x7f0800e0;
    public static final int rc_bg_highlight = 0x7f0800cf;
    public static final int rc_bg_toolbar = 0x7f0800d0;
    public static final int rc_bottom_toolbar_bg = 0x7f0800cc;
    public static final int rc_btn_submit = 0x7f0800ce;
    public static final int red = 0x7f080039;
    public static final int rc_rich_add_bg_color = 0x7f0800bc;
    public static final int rc_rich_image_bg_color = 0x7f0800b8;
    public static final int rc_rich_location_bg_color = 0x7f0800ba;
    public static final int rc_rich_take_photo_bg_color = 0x7f0800b9;
    public static final int rc_rich_voice_bg_color = 0x7f0800bb;
    public static final int rc_text_color_select_btn_disable = 0x7f0800cd;
    public static final int rosybrown = 0x7f080060;
    public static final int rc_title_bg = 0x7f0800b7;
    public static final int rc_item_conversation_recevier_color = 0x7f0800be;
    public static final int rc_item_conversation_send_color = 0x7f0800bd;
    public static final int rc_message_bar_edit_color = 0x7f0800bf;
    public static final int rc_message_bar_control_color = 0x7f0800c0;
    public static final int royalblue = 0x7f080090;
    public static final int rc_list_item_normal_color = 0x7f0800c2;
    public static final int rc_list_item_hover_color = 0x7f0800c3;
    public static final int rc_list_item_istop_bg_color = 0x7f0800c4;
    public static final int rc_list_item_selector = 0x7f0800f4;
    public static final int rc_text_color_primary = 0x7f0800c5;
    public static final int rc_text_color_secondary = 0x7f0800c6;
    public static final int rc_text_color_tertiary = 0x7f0800c7;
    public static final int rc_text_color_primary_inverse = 0x7f0800c8;
    public static final int rc_text_color_secondary_inverse = 0x7f0800c9;
    public static final int rc_text_color_tertiary_inverse = 0x7f0800ca;
    public static final int rc_text_color_warning = 0x7f0800cb;
    public static final int rc_switch_text_selector = 0x7f0800f5;
    public static final int saddlebrown = 0x7f080072;
    public static final int salmon = 0x7f08003e;
    public static final int sandybrown = 0x7f080044;
    public static final int scheng = 0x7f0800e4;
    public static final int seagreen = 0x7f080096;
    public static final int seashell = 0x7f080022;
    public static final int sienna = 0x7f08006b;
    public static final int silver = 0x7f08005e;
    public static final int skyblue = 0x7f080077;
    public static final int slateblue = 0x7f080085;
    public static final int slategray = 0x7f080082;
    public static final int slategrey = 0x7f080083;
    public static final int snow = 0x7f08001e;
    public static final int springgreen = 0x7f08009d;
    public static final int statusbar_bg = 0x7f0800dc;
    public static final int steelblue = 0x7f08008f;
    public static final int tan = 0x7f080059;
    public static final int teal = 0x7f0800a3;
    public static final int text_color = 0x7f080027;
    public static final int thistle = 0x7f080056;
    public static final int tomato = 0x7f080034;
    public static final int transparent = 0x7f0800e7;
    public static final int turquoise = 0x7f080091;
    public static final int umeng_socialize_color_group = 0x7f08000e;
    public static final int umeng_socialize_comments_bg = 0x7f08000d;
    public static final int umeng_socialize_divider = 0x7f080011;
    public static final int umeng_socialize_edit_bg = 0x7f080018;
    public static final int umeng_socialize_grid_divider_line = 0x7f080019;
    public static final int umeng_socialize_list_item_bgcolor = 0x7f080010;
    public static final int umeng_socialize_list_item_textcolor = 0x7f08000f;
    public static final int umeng_socialize_text_time = 0x7f080012;
    public static final int umeng_socialize_text_title = 0x7f080013;
    public static final int umeng_socialize_text_friends_list = 0x7f080014;
    public static final int umeng_socialize_text_share_content = 0x7f080015;
    public static final int umeng_socialize_ucenter_bg = 0x7f080016;
    public static final int umeng_socialize_text_ucenter = 0x7f080017;
    public static final int viewfinder_mask = 0x7f0800f3;
    public static final int violet = 0x7f08004b;
    public static final int wheat = 0x7f080043;
    public static final int white = 0x7f08001a;
    public static final int whitesmoke = 0x7f080041;
    public static final int yellow = 0x7f08001d;
    public static final int holo_blue_bright = 0x7f0800f2;
    public static final int holo_blue_light = 0x7f0800e9;
    public static final int holo_blue_dark = 0x7f0800ec;
    public static final int holo_green_light = 0x7f0800ea;
    public static final int holo_green_dark = 0x7f0800ed;
    public static final int holo_orange_dark = 0x7f0800f1;
    public static final int holo_orange_light = 0x7f0800f0;
    public static final int holo_purple = 0x7f0800ef;
    public static final int holo_red_light = 0x7f0800eb;
    public static final int holo_red_dark = 0x7f0800ee;
    public static final int half_color = 0x7f0800da;
    public static final int actionbar_bg = 0x7f0800db;
    public static final int title_darkgray = 0x7f0800ac;
    public static final int ablack = 0x7f0800ab;
    public static final int btn_bg = 0x7f0800ad;
    public static final int qianlv = 0x7f0800af;
    public static final int qianlan = 0x7f0800b0;
    public static final int e4e4e4 = 0x7f0800ae;
    public static final int ffd0d0d0 = 0x7f0800b1;
    public static final int ff79351b = 0x7f0800b2;
    public static final int c_7fffffff = 0x7f0800b3;
    public static final int ff666666 = 0x7f0800b4;
    public static final int gender_male = 0x7f0800b5;
    public static final int gender_famal = 0x7f0800b6;
    public static final int RGB_747 = 0x7f0800dd;
  }

  /** Dimension resources. */
  public static final class dimen {
    public static final int activity_horizontal_margin = 0x7f090016;
    public static final int activity_vertical_margin = 0x7f090017;
    public static final int alphabet_size = 0x7f090013;
    public static final int com_facebook_likeboxcountview_border_radius = 0x7f090005;
    public static final int com_facebook_likeboxcountview_border_width = 0x7f090006;
    public static final int com_facebook_likeboxcountview_caret_height = 0x7f090004;
    public static final int com_facebook_likeboxcountview_caret_width = 0x7f090003;
    public static final int com_facebook_likeboxcountview_text_padding = 0x7f090008;
    public static final int com_facebook_likeboxcountview_text_size = 0x7f090007;
    public static final int com_facebook_likeview_edge_padding = 0x7f090001;
    public static final int com_facebook_likeview_internal_padding = 0x7f090002;
    public static final int com_facebook_likeview_text_size = 0x7f090000;
    public static final int com_facebook_profilepictureview_preset_size_large = 0x7f09000b;
    public static final int com_facebook_profilepictureview_preset_size_normal = 0x7f09000a;
    public static final int com_facebook_profilepictureview_preset_size_small = 0x7f090009;
    public static final int com_facebook_share_button_compound_drawable_padding = 0x7f09000c;
    public static final int com_facebook_share_button_padding_bottom = 0x7f09000d;
    public static final int com_facebook_share_button_padding_left = 0x7f09000e;
    public static final int com_facebook_share_button_padding_right = 0x7f09000f;
    public static final int com_facebook_share_button_padding_top = 0x7f090010;
    public static final int com_facebook_share_button_text_size = 0x7f090011;
    public static final int com_facebook_tooltip_horizontal_padding = 0x7f090012;
    public static final int default_circle_indicator_radius = 0x7f090370;
    public static final int default_circle_indicator_stroke_width = 0x7f090371;
    public static final int default_line_indicator_gap_width = 0x7f090373;
    public static final int default_line_indicator_line_width = 0x7f090372;
    public static final int default_line_indicator_stroke_width = 0x7f090374;
    public static final int default_title_indicator_clip_padding = 0x7f090375;
    public static final int default_title_indicator_footer_indicator_height = 0x7f090377;
    public static final int default_title_indicator_footer_indicator_underline_padding=0x7f090378;
    public static final int default_title_indicator_footer_line_height=0x7f090376;
    public static final int default_title_indicator_footer_padding=0x7f090379;
    public static final int default_title_indicator_text_size=0x7f09037a;
    public static final int default_title_indicator_title_padding=0x7f09037b;
    public static final int default_title_indicator_top_padding=0x7f09037c;
    public static final int font_style_11=0x7f09037d;
    public static final int font_style_12=0x7f09037e;
    public static final int font_style_13=0x7f09037f;
    public static final int font_style_14=0x7f090380;
    public static final int font_style_15=0x7f090381;
    public static final int font_style_16=0x7f090382;
    public static final int font_style_17=0x7f090383;
    public static final int font_style_18=0x7f090384;
    public static final int font_style_19=0x7f090385;
    public static final int font_style_20=0x7f090386;
    public static final int font_style_21=0x7f090387;
    public static final int font_style_22=0x7f090388;
    public static final int font_style_23=0x7f090389;
    public static final int font_style_24=0x7f09038a;
    public static final int font_style_25=0x7f09038b;
    public static final int font_style_26=0x7f09038c;
    public static final int font_style_27=0x7f09038d;
    public static final int font_style_28=0x7f09038e;
    public static final int font_style_29=0x7f09038f;
    public static final int font_style_30=0x7f090390;
    public static final int header_footer_left_right_padding=0x7f09039c;
    public static final int header_footer_top_bottom_padding=0x7f09039d;
    public static final int horizontal_margin=0x7f090395;
    public static final int horizontal_padding=0x7f090398;
    public static final int indicator_corner_radius=0x7f09039a;
    public static final int indicator_internal_padding=0x7f09039b;
    public static final int indicator_right_padding=0x7f090399;
    public static final int px_to_dip_0=0x7f090018;
    public static final int px_to_dip_1=0x7f090019;
    public static final int px_to_dip_10=0x7f090022;
    public static final int px_to_dip_100=0x7f09007c;
    public static final int px_to_dip_101=0x7f09007d;
    public static final int px_to_dip_102=0x7f09007e;
    public static final int px_to_dip_103=0x7f09007f;
    public static final int px_to_dip_104=0x7f090080;
    public static final int px_to_dip_105=0x7f090081;
    public static final int px_to_dip_106=0x7f090082;
    public static final int px_to_dip_107=0x7f090083;
    public static final int px_to_dip_108=0x7f090084;
    public static final int px_to_dip_109=0x7f090085;
    public static final int px_to_dip_11=0x7f090023;
    public static final int px_to_dip_110=0x7f090086;
    public static final int px_to_dip_111=0x7f090087;
    public static final int px_to_dip_112=0x7f090088;
    public static final int px_to_dip_113=0x7f090089;
    public static final int px_to_dip_114=0x7f09008a;
    public static final int px_to_dip_115=0x7f09008b;
    public static final int px_to_dip_116=0x7f09008c;
    public static final int px_to_dip_117=0x7f09008d;
    public static final int px_to_dip_118=0x7f09008e;
    public static final int px_to_dip_119=0x7f09008f;
    public static final int px_to_dip_12=0x7f090024;
    public static final int px_to_dip_120=0x7f090090;
    public static final int px_to_dip_121=0x7f090091;
    public static final int px_to_dip_122=0x7f090092;
    public static final int px_to_dip_123=0x7f090093;
    public static final int px_to_dip_124=0x7f090094;
    public static final int px_to_dip_125=0x7f090095;
    public static final int px_to_dip_126=0x7f090096;
    public static final int px_to_dip_127=0x7f090097;
    public static final int px_to_dip_128=0x7f090098;
    public static final int px_to_dip_129=0x7f090099;
    public static final int px_to_dip_13=0x7f090025;
    public static final int px_to_dip_130=0x7f09009a;
    public static final int px_to_dip_131=0x7f09009b;
    public static final int px_to_dip_132=0x7f09009c;
    public static final int px_to_dip_133=0x7f09009d;
    public static final int px_to_dip_134=0x7f09009e;
    public static final int px_to_dip_135=0x7f09009f;
    public static final int px_to_dip_136=0x7f0900a0;
    public static final int px_to_dip_137=0x7f0900a1;
    public static final int px_to_dip_138=0x7f0900a2;
    public static final int px_to_dip_139=0x7f0900a3;
    public static final int px_to_dip_14=0x7f090026;
    public static final int px_to_dip_140=0x7f0900a4;
    public static final int px_to_dip_141=0x7f0900a5;
    public static final int px_to_dip_142=0x7f0900a6;
    public static final int px_to_dip_143=0x7f0900a7;
    public static final int px_to_dip_144=0x7f0900a8;
    public static final int px_to_dip_145=0x7f0900a9;
    public static final int px_to_dip_146=0x7f0900aa;
    public static final int px_to_dip_147=0x7f0900ab;
    public static final int px_to_dip_148=0x7f0900ac;
    public static final int px_to_dip_149=0x7f0900ad;
    public static final int px_to_dip_15=0x7f090027;
    public static final int px_to_dip_150=0x7f0900ae;
    public static final int px_to_dip_151=0x7f0900af;
    public static final int px_to_dip_152=0x7f0900b0;
    public static final int px_to_dip_153=0x7f0900b1;
    public static final int px_to_dip_154=0x7f0900b2;
    public static final int px_to_dip_155=0x7f0900b3;
    public static final int px_to_dip_156=0x7f0900b4;
    public static final int px_to_dip_157=0x7f0900b5;
    public static final int px_to_dip_158=0x7f0900b6;
    public static final int px_to_dip_159=0x7f0900b7;
    public static final int px_to_dip_16=0x7f090028;
    public static final int px_to_dip_160=0x7f0900b8;
    public static final int px_to_dip_161=0x7f0900b9;
    public static final int px_to_dip_162=0x7f0900ba;
    public static final int px_to_dip_163=0x7f0900bb;
    public static final int px_to_dip_164=0x7f0900bc;
    public static final int px_to_dip_165=0x7f0900bd;
    public static final int px_to_dip_166=0x7f0900be;
    public static final int px_to_dip_167=0x7f0900bf;
    public static final int px_to_dip_168=0x7f0900c0;
    public static final int px_to_dip_169=0x7f0900c1;
    public static final int px_to_dip_17=0x7f090029;
    public static final int px_to_dip_170=0x7f0900c2;
    public static final int px_to_dip_171=0x7f0900c3;
    public static final int px_to_dip_172=0x7f0900c4;
    public static final int px_to_dip_173=0x7f0900c5;
    public static final int px_to_dip_174=0x7f0900c6;
    public static final int px_to_dip_175=0x7f0900c7;
    public static final int px_to_dip_176=0x7f0900c8;
    public static final int px_to_dip_177=0x7f0900c9;
    public static final int px_to_dip_178=0x7f0900ca;
    public static final int px_to_dip_179=0x7f0900cb;
    public static final int px_to_dip_18=0x7f09002a;
    public static final int px_to_dip_180=0x7f0900cc;
    public static final int px_to_dip_181=0x7f0900cd;
    public static final int px_to_dip_182=0x7f0900ce;
    public static final int px_to_dip_183=0x7f0900cf;
    public static final int px_to_dip_184=0x7f0900d0;
    public static final int px_to_dip_185=0x7f0900d1;
    public static final int px_to_dip_186=0x7f0900d2;
    public static final int px_to_dip_187=0x7f0900d3;
    public static final int px_to_dip_188=0x7f0900d4;
    public static final int px_to_dip_189=0x7f0900d5;
    public static final int px_to_dip_19=0x7f09002b;
    public static final int px_to_dip_190=0x7f0900d6;
    public static final int px_to_dip_191=0x7f0900d7;
    public static final int px_to_dip_192=0x7f0900d8;
    public static final int px_to_dip_193=0x7f0900d9;
    public static final int px_to_dip_194=0x7f0900da;
    public static final int px_to_dip_195=0x7f0900db;
    public static final int px_to_dip_196=0x7f0900dc;
    public static final int px_to_dip_197=0x7f0900dd;
    public static final int px_to_dip_198=0x7f0900de;
    public static final int px_to_dip_199=0x7f0900df;
    public static final int px_to_dip_2=0x7f09001a;
    public static final int px_to_dip_20=0x7f09002c;
    public static final int px_to_dip_200=0x7f0900e0;
    public static final int px_to_dip_201=0x7f0900e1;
    public static final int px_to_dip_202=0x7f0900e2;
    public static final int px_to_dip_203=0x7f0900e3;
    public static final int px_to_dip_204=0x7f0900e4;
    public static final int px_to_dip_205=0x7f0900e5;
    public static final int px_to_dip_206=0x7f0900e6;
    public static final int px_to_dip_207=0x7f0900e7;
    public static final int px_to_dip_208=0x7f0900e8;
    public static final int px_to_dip_209=0x7f0900e9;
    public static final int px_to_dip_21=0x7f09002d;
    public static final int px_to_dip_210=0x7f0900ea;
    public static final int px_to_dip_211=0x7f0900eb;
    public static final int px_to_dip_212=0x7f0900ec;
    public static final int px_to_dip_213=0x7f0900ed;
    public static final int px_to_dip_214=0x7f0900ee;
    public static final int px_to_dip_215=0x7f0900ef;
    public static final int px_to_dip_216=0x7f0900f0;
    public static final int px_to_dip_217=0x7f0900f1;
    public static final int px_to_dip_218=0x7f0900f2;
    public static final int px_to_dip_219=0x7f0900f3;
    public static final int px_to_dip_22=0x7f09002e;
    public static final int px_to_dip_220=0x7f0900f4;
    public static final int px_to_dip_221=0x7f0900f5;
    public static final int px_to_dip_222=0x7f0900f6;
    public static final int px_to_dip_223=0x7f0900f7;
    public static final int px_to_dip_224=0x7f0900f8;
    public static final int px_to_dip_225=0x7f0900f9;
    public static final int px_to_dip_226=0x7f0900fa;
    public static final int px_to_dip_227=0x7f0900fb;
    public static final int px_to_dip_228=0x7f0900fc;
    public static final int px_to_dip_229=0x7f0900fd;
    public static final int px_to_dip_23=0x7f09002f;
    public static final int px_to_dip_230=0x7f0900fe;
    public static final int px_to_dip_231=0x7f0900ff;
    public static final int px_to_dip_232=0x7f090100;
    public static final int px_to_dip_233=0x7f090101;
    public static final int px_to_dip_234=0x7f090102;
    public static final int px_to_dip_235=0x7f090103;
    public static final int px_to_dip_236=0x7f090104;
    public static final int px_to_dip_237=0x7f090105;
    public static final int px_to_dip_238=0x7f090106;
    public static final int px_to_dip_239=0x7f090107;
    public static final int px_to_dip_24=0x7f090030;
    public static final int px_to_dip_240=0x7f090108;
    public static final int px_to_dip_241=0x7f090109;
    public static final int px_to_dip_242=0x7f09010a;
    public static final int px_to_dip_243=0x7f09010b;
    public static final int px_to_dip_244=0x7f09010c;
    public static final int px_to_dip_245=0x7f09010d;
    public static final int px_to_dip_246=0x7f09010e;
    public static final int px_to_dip_247=0x7f09010f;
    public static final int px_to_dip_248=0x7f090110;
    public static final int px_to_dip_249=0x7f090111;
    public static final int px_to_dip_25=0x7f090031;
    public static final int px_to_dip_250=0x7f090112;
    public static final int px_to_dip_251=0x7f090113;
    public static final int px_to_dip_252=0x7f090114;
    public static final int px_to_dip_253=0x7f090115;
    public static final int px_to_dip_254=0x7f090116;
    public static final int px_to_dip_255=0x7f090117;
    public static final int px_to_dip_256=0x7f090118;
    public static final int px_to_dip_257=0x7f090119;
    public static final int px_to_dip_258=0x7f09011a;
    public static final int px_to_dip_259=0x7f09011b;
    public static final int px_to_dip_26=0x7f090032;
    public static final int px_to_dip_260=0x7f09011c;
    public static final int px_to_dip_261=0x7f09011d;
    public static final int px_to_dip_262=0x7f09011e;
    public static final int px_to_dip_263=0x7f09011f;
    public static final int px_to_dip_264=0x7f090120;
    public static final int px_to_dip_265=0x7f090121;
    public static final int px_to_dip_266=0x7f090122;
    public static final int px_to_dip_267=0x7f090123;
    public static final int px_to_dip_268=0x7f090124;
    public static final int px_to_dip_269=0x7f090125;
    public static final int px_to_dip_27=0x7f090033;
    public static final int px_to_dip_270=0x7f090126;
    public static final int px_to_dip_271=0x7f090127;
    public static final int px_to_dip_272=0x7f090128;
    public static final int px_to_dip_273=0x7f090129;
    public static final int px_to_dip_274=0x7f09012a;
    public static final int px_to_dip_275=0x7f09012b;
    public static final int px_to_dip_276=0x7f09012c;
    public static final int px_to_dip_277=0x7f09012d;
    public static final int px_to_dip_278=0x7f09012e;
    public static final int px_to_dip_279=0x7f09012f;
    public static final int px_to_dip_28=0x7f090034;
    public static final int px_to_dip_280=0x7f090130;
    public static final int px_to_dip_281=0x7f090131;
    public static final int px_to_dip_282=0x7f090132;
    public static final int px_to_dip_283=0x7f090133;
    public static final int px_to_dip_284=0x7f090134;
    public static final int px_to_dip_285=0x7f090135;
    public static final int px_to_dip_286=0x7f090136;
    public static final int px_to_dip_287=0x7f090137;
    public static final int px_to_dip_288=0x7f090138;
    public static final int px_to_dip_289=0x7f090139;
    public static final int px_to_dip_29=0x7f090035;
    public static final int px_to_dip_290=0x7f09013a;
    public static final int px_to_dip_291=0x7f09013b;
    public static final int px_to_dip_292=0x7f09013c;
    public static final int px_to_dip_293=0x7f09013d;
    public static final int px_to_dip_294=0x7f09013e;
    public static final int px_to_dip_295=0x7f09013f;
    public static final int px_to_dip_296=0x7f090140;
    public static final int px_to_dip_297=0x7f090141;
    public static final int px_to_dip_298=0x7f090142;
    public static final int px_to_dip_299=0x7f090143;
    public static final int px_to_dip_3=0x7f09001b;
    public static final int px_to_dip_30=0x7f090036;
    public static final int px_to_dip_300=0x7f090144;
    public static final int px_to_dip_301=0x7f090145;
    public static final int px_to_dip_302=0x7f090146;
    public static final int px_to_dip_303=0x7f090147;
    public static final int px_to_dip_304=0x7f090148;
    public static final int px_to_dip_305=0x7f090149;
    public static final int px_to_dip_306=0x7f09014a;
    public static final int px_to_dip_307=0x7f09014b;
    public static final int px_to_dip_308=0x7f09014c;
    public static final int px_to_dip_309=0x7f09014d;
    public static final int px_to_dip_31=0x7f090037;
    public static final int px_to_dip_310=0x7f09014e;
    public static final int px_to_dip_311=0x7f09014f;
    public static final int px_to_dip_312=0x7f090150;
    public static final int px_to_dip_313=0x7f090151;
    public static final int px_to_dip_314=0x7f090152;
    public static final int px_to_dip_315=0x7f090153;
    public static final int px_to_dip_316=0x7f090154;
    public static final int px_to_dip_317=0x7f090155;
    public static final int px_to_dip_318=0x7f090156;
    public static final int px_to_dip_319=0x7f090157;
    public static final int px_to_dip_32=0x7f090038;
    public static final int px_to_dip_320=0x7f090158;
    public static final int px_to_dip_321=0x7f090159;
    public static final int px_to_dip_322=0x7f09015a;
    public static final int px_to_dip_323=0x7f09015b;
    public static final int px_to_dip_324=0x7f09015c;
    public static final int px_to_dip_325=0x7f09015d;
    public static final int px_to_dip_326=0x7f09015e;
    public static final int px_to_dip_327=0x7f09015f;
    public static final int px_to_dip_328=0x7f090160;
    public static final int px_to_dip_329=0x7f090161;
    public static final int px_to_dip_33=0x7f090039;
    public static final int px_to_dip_330=0x7f090162;
    public static final int px_to_dip_331=0x7f090163;
    public static final int px_to_dip_332=0x7f090164;
    public static final int px_to_dip_333=0x7f090165;
    public static final int px_to_dip_334=0x7f090166;
    public static final int px_to_dip_335=0x7f090167;
    public static final int px_to_dip_336=0x7f090168;
    public static final int px_to_dip_337=0x7f090169;
    public static final int px_to_dip_338=0x7f09016a;
    public static final int px_to_dip_339=0x7f09016b;
    public static final int px_to_dip_34=0x7f09003a;
    public static final int px_to_dip_340=0x7f09016c;
    public static final int px_to_dip_341=0x7f09016d;
    public static final int px_to_dip_342=0x7f09016e;
    public static final int px_to_dip_343=0x7f09016f;
    public static final int px_to_dip_344=0x7f090170;
    public static final int px_to_dip_345=0x7f090171;
    public static final int px_to_dip_346=0x7f090172;
    public static final int px_to_dip_347=0x7f090173;
    public static final int px_to_dip_348=0x7f090174;
    public static final int px_to_dip_349=0x7f090175;
    public static final int px_to_dip_35=0x7f09003b;
    public static final int px_to_dip_350=0x7f090176;
    public static final int px_to_dip_351=0x7f090177;
    public static final int px_to_dip_352=0x7f090178;
    public static final int px_to_dip_353=0x7f090179;
    public static final int px_to_dip_354=0x7f09017a;
    public static final int px_to_dip_355=0x7f09017b;
    public static final int px_to_dip_356=0x7f09017c;
    public static final int px_to_dip_357=0x7f09017d;
    public static final int px_to_dip_358=0x7f09017e;
    public static final int px_to_dip_359=0x7f09017f;
    public static final int px_to_dip_36=0x7f09003c;
    public static final int px_to_dip_360=0x7f090180;
    public static final int px_to_dip_361=0x7f090181;
    public static final int px_to_dip_362=0x7f090182;
    public static final int px_to_dip_363=0x7f090183;
    public static final int px_to_dip_364=0x7f090184;
    public static final int px_to_dip_365=0x7f090185;
    public static final int px_to_dip_366=0x7f090186;
    public static final int px_to_dip_367=0x7f090187;
    public static final int px_to_dip_368=0x7f090188;
    public static final int px_to_dip_369=0x7f090189;
    public static final int px_to_dip_37=0x7f09003d;
    public static final int px_to_dip_370=0x7f09018a;
    public static final int px_to_dip_371=0x7f09018b;
    public static final int px_to_dip_372=0x7f09018c;
    public static final int px_to_dip_373=0x7f09018d;
    public static final int px_to_dip_374=0x7f09018e;
    public static final int px_to_dip_375=0x7f09018f;
    public static final int px_to_dip_376=0x7f090190;
    public static final int px_to_dip_377=0x7f090191;
    public static final int px_to_dip_378=0x7f090192;
    public static final int px_to_dip_379=0x7f090193;
    public static final int px_to_dip_38=0x7f09003e;
    public static final int px_to_dip_380=0x7f090194;
    public static final int px_to_dip_381=0x7f090195;
    public static final int px_to_dip_382=0x7f090196;
    public static final int px_to_dip_383=0x7f090197;
    public static final int px_to_dip_384=0x7f090198;
    public static final int px_to_dip_385=0x7f090199;
    public static final int px_to_dip_386=0x7f09019a;
    public static final int px_to_dip_387=0x7f09019b;
    public static final int px_to_dip_388=0x7f09019c;
    public static final int px_to_dip_389=0x7f09019d;
    public static final int px_to_dip_39=0x7f09003f;
    public static final int px_to_dip_390=0x7f09019e;
    public static final int px_to_dip_391=0x7f09019f;
    public static final int px_to_dip_392=0x7f0901a0;
    public static final int px_to_dip_393=0x7f0901a1;
    public static final int px_to_dip_394=0x7f0901a2;
    public static final int px_to_dip_395=0x7f0901a3;
    public static final int px_to_dip_396=0x7f0901a4;
    public static final int px_to_dip_397=0x7f0901a5;
    public static final int px_to_dip_398=0x7f0901a6;
    public static final int px_to_dip_399=0x7f0901a7;
    public static final int px_to_dip_4=0x7f09001c;
    public static final int px_to_dip_40=0x7f090040;
    public static final int px_to_dip_400=0x7f0901a8;
    public static final int px_to_dip_401=0x7f0901a9;
    public static final int px_to_dip_402=0x7f0901aa;
    public static final int px_to_dip_403=0x7f0901ab;
    public static final int px_to_dip_404=0x7f0901ac;
    public static final int px_to_dip_405=0x7f0901ad;
    public static final int px_to_dip_406=0x7f0901ae;
    public static final int px_to_dip_407=0x7f0901af;
    public static final int px_to_dip_408=0x7f0901b0;
    public static final int px_to_dip_409=0x7f0901b1;
    public static final int px_to_dip_41=0x7f090041;
    public static final int px_to_dip_76=0x7f090064;
    public static final int px_to_dip_77=0x7f090065;
    public static final int px_to_dip_78=0x7f090066;
    public static final int px_to_dip_79=0x7f090067;
    public static final int px_to_dip_8=0x7f090020;
    public static final int px_to_dip_80=0x7f090068;
    public static final int px_to_dip_81=0x7f090069;
    public static final int px_to_dip_82=0x7f09006a;
    public static final int px_to_dip_83=0x7f09006b;
    public static final int px_to_dip_84=0x7f09006c;
    public static final int px_to_dip_85=0x7f09006d;
    public static final int px_to_dip_86=0x7f09006e;
    public static final int px_to_dip_87=0x7f09006f;
    public static final int px_to_dip_88=0x7f090070;
    public static final int px_to_dip_89=0x7f090071;
    public static final int px_to_dip_9=0x7f090021;
    public static final int px_to_dip_90=0x7f090072;
    public static final int px_to_dip_91=0x7f090073;
    public static final int px_to_dip_92=0x7f090074;
    public static final int px_to_dip_93=0x7f090075;
    public static final int px_to_dip_94=0x7f090076;
    public static final int px_to_dip_95=0x7f090077;
    public static final int px_to_dip_96=0x7f090078;
    public static final int px_to_dip_97=0x7f090079;
    public static final int px_to_dip_98=0x7f09007a;
    public static final int px_to_dip_99=0x7f09007b;
    public static final int px_to_dip_752=0x7f090308;
    public static final int px_to_dip_753=0x7f090309;
    public static final int px_to_dip_754=0x7f09030a;
    public static final int px_to_dip_755=0x7f09030b;
    public static final int px_to_dip_756=0x7f09030c;
    public static final int px_to_dip_757=0x7f09030d;
    public static final int px_to_dip_758=0x7f09030e;
    public static final int px_to_dip_759=0x7f09030f;
    public static final int px_to_dip_760=0x7f090310;
    public static final int px_to_dip_761=0x7f090311;
    public static final int px_to_dip_762=0x7f090312;
    public static final int px_to_dip_763=0x7f090313;
    public static final int px_to_dip_764=0x7f090314;
    public static final int px_to_dip_765=0x7f090315;
    public static final int px_to_dip_766=0x7f090316;
    public static final int px_to_dip_767=0x7f090317;
    public static final int px_to_dip_768=0x7f090318;
    public static final int px_to_dip_769=0x7f090319;
    public static final int px_to_dip_770=0x7f09031a;
    public static final int px_to_dip_771=0x7f09031b;
    public static final int px_to_dip_772=0x7f09031c;
    public static final int px_to_dip_773=0x7f09031d;
    public static final int px_to_dip_774=0x7f09031e;
    public static final int px_to_dip_775=0x7f09031f;
    public static final int px_to_dip_776=0x7f090320;
    public static final int px_to_dip_777=0x7f090321;
    public static final int px_to_dip_778=0x7f090322;
    public static final int px_to_dip_779=0x7f090323;
    public static final int px_to_dip_780=0x7f090324;
    public static final int px_to_dip_781=0x7f090325;
    public static final int px_to_dip_782=0x7f090326;
    public static final int px_to_dip_783=0x7f090327;
    public static final int px_to_dip_784=0x7f090328;
    public static final int px_to_dip_785=0x7f090329;
    public static final int px_to_dip_786=0x7f09032a;
    public static final int px_to_dip_787=0x7f09032b;
    public static final int px_to_dip_788=0x7f09032c;
    public static final int px_to_dip_789=0x7f09032d;
    public static final int px_to_dip_790=0x7f09032e;
    public static final int px_to_dip_791=0x7f09032f;
    public static final int px_to_dip_792=0x7f090330;
    public static final int px_to_dip_793=0x7f090331;
    public static final int px_to_dip_794=0x7f090332;
    public static final int px_to_dip_795=0x7f090333;
    public static final int px_to_dip_796=0x7f090334;
    public static final int px_to_dip_797=0x7f090335;
    public static final int px_to_dip_798=0x7f090336;
    public static final int px_to_dip_799=0x7f090337;
    public static final int px_to_dip_800=0x7f090338;
    public static final int px_to_dip_801=0x7f090339;
    public static final int px_to_dip_802=0x7f09033a;
    public static final int px_to_dip_803=0x7f09033b;
    public static final int px_to_dip_804=0x7f09033c;
    public static final int px_to_dip_805=0x7f09033d;
    public static final int px_to_dip_806=0x7f09033e;
    public static final int px_to_dip_807=0x7f09033f;
    public static final int px_to_dip_808=0x7f090340;
    public static final int px_to_dip_809=0x7f090341;
    public static final int px_to_dip_810=0x7f090342;
    public static final int px_to_dip_811=0x7f090343;
    public static final int px_to_dip_812=0x7f090344;
    public static final int px_to_dip_813=0x7f090345;
    public static final int px_to_dip_814=0x7f090346;
    public static final int px_to_dip_815=0x7f090347;
    public static final int px_to_dip_816=0x7f090348;
    public static final int px_to_dip_817=0x7f090349;
    public static final int px_to_dip_818=0x7f09034a;
    public static final int px_to_dip_819=0x7f09034b;
    public static final int px_to_dip_820=0x7f09034c;
    public static final int px_to_dip_821=0x7f09034d;
    public static final int px_to_dip_822=0x7f09034e;
    public static final int px_to_dip_823=0x7f09034f;
    public static final int px_to_dip_824=0x7f090350;
    public static final int px_to_dip_825=0x7f090351;
    public static final int px_to_dip_826=0x7f090352;
    public static final int px_to_dip_827=0x7f090353;
    public static final int px_to_dip_828=0x7f090354;
    public static final int px_to_dip_829=0x7f090355;
    public static final int px_to_dip_830=0x7f090356;
    public static final int px_to_dip_831=0x7f090357;
    public static final int px_to_dip_832=0x7f090358;
    public static final int px_to_dip_833=0x7f090359;
    public static final int px_to_dip_834=0x7f09035a;
    public static final int px_to_dip_835=0x7f09035b;
    public static final int px_to_dip_836=0x7f09035c;
    public static final int px_to_dip_837=0x7f09035d;
    public static final int px_to_dip_838=0x7f09035e;
    public static final int px_to_dip_839=0x7f09035f;
    public static final int px_to_dip_840=0x7f090360;
    public static final int px_to_dip_841=0x7f090361;
    public static final int px_to_dip_842=0x7f090362;
    public static final int px_to_dip_843=0x7f090363;
    public static final int px_to_dip_844=0x7f090364;
    public static final int px_to_dip_845=0x7f090365;
    public static final int px_to_dip_846=0x7f090366;
    public static final int px_to_dip_847=0x7f090367;
    public static final int px_to_dip_848=0x7f090368;
    public static final int px_to_dip_849=0x7f090369;
    public static final int px_to_sp_18=0x7f09036a;
    public static final int px_to_sp_21=0x7f09036b;
    public static final int px_to_sp_22=0x7f09036c;
    public static final int px_to_sp_23=0x7f09036d;
    public static final int px_to_sp_24=0x7f09036e;
    public static final int px_to_sp_26=0x7f09036f;
    public static final int radius=0x7f090391;
    public static final int radius1=0x7f090392;
    public static final int radius2=0x7f090393;
    public static final int radius_pwd=0x7f090394;
    public static final int vertical_margin=0x7f090396;
    public static final int vertical_padding=0x7f090397;
    public static final int umeng_socialize_pad_window_height=0x7f090014;
    public static final int umeng_socialize_pad_window_width=0x7f090015;
  }

  /** Drawable resources. */
  public static final class drawable {
    public static final int addimg = 0x7f020000;
    public static final int bank_card = 0x7f020001;
    public static final int barcolor = 0x7f020002;
    public static final int bg_gender_famal = 0x7f020003;
    public static final int bg_gender_male = 0x7f020004;
    public static final int bg_im = 0x7f020005;
    public static final int bg_msgboxvip_receive_normal = 0x7f020006;
    public static final int bg_msgboxvip_receive_press = 0x7f020007;
    public static final int bg_msgboxvip_send_normal = 0x7f020008;
    public static final int bg_msgboxvip_send_press = 0x7f020009;
    public static final int bgd_relatly_line = 0x7f02000a;
    public static final int border = 0x7f02000b;
    public static final int bt_nobgd = 0x7f02000d;
    public static final int bt_queding = 0x7f02000e;
    public static final int bt_quxiao = 0x7f02000f;
    public static final int bt_shanchu = 0x7f020010;
    public static final int bus_weixinlogo = 0x7f020011;
    public static final int button_details_gohome = 0x7f020012;
    public static final int ckick = 0x7f020013;
    public static final int clicknull = 0x7f020014;
    public static final int customer = 0x7f020027;
    public static final int default_ptr_flip = 0x7f020028;
    public static final int djbj = 0x7f020029;
    public static final int djzg = 0x7f02002a;
    public static final int djzs = 0x7f02002b;
    public static final int djzz = 0x7f02002c;
    public static final int down_goods = 0x7f02002d;
    public static final int edit_goods = 0x7f02002e;
    public static final int eidt_normal = 0x7f020030;
    public static final int empty_photo = 0x7f020031;
    public static final int gray1_normal = 0x7f020032;
    public static final int gray_border_radius = 0x7f020034;
    public static final int gray_focused = 0x7f020035;
    public static final int gray_normal = 0x7f020036;
    public static final int guan = 0x7f020038;
    public static final int head = 0x7f020039;
    public static final int hs_right_black = 0x7f02003a;
    public static final int hs_right_white = 0x7f02003b;
    public static final int hsq_add = 0x7f02003c;
    public static final int hsq_dao_sanjiao = 0x7f02003d;
    public static final int hsq_dian = 0x7f02003e;
    public static final int hsq_white_block_normal = 0x7f02003f;
    public static final int hx_b = 0x7f020040;
    public static final int hx_default = 0x7f020041;
    public static final int hx_header_im = 0x7f020042;
    public static final int hx_img1 = 0x7f020043;
    public static final int hx_launcher = 0x7f020044;
    public static final int hx_loading_bg = 0x7f020045;
    public static final int hx_loading_white_01 = 0x7f020046;
    public static final int hx_loading_white_02 = 0x7f020047;
    public static final int hx_loading_white_03 = 0x7f020048;
    public static final int hx_loading_white_04 = 0x7f020049;
    public static final int hx_loading_white_05 = 0x7f02004a;
    public static final int hx_loading_white_06 = 0x7f02004b;
    public static final int hx_loading_white_07 = 0x7f02004c;
    public static final int hx_loading_white_08 = 0x7f02004d;
    public static final int hx_loading_white_09 = 0x7f02004e;
    public static final int hx_loading_white_10 = 0x7f02004f;
    public static final int hx_loading_white_11 = 0x7f020050;
    public static final int hx_loading_white_12 = 0x7f020051;
    public static final int hx_logo = 0x7f020052;
    public static final int hx_loodding = 0x7f020053;
    public static final int hx_point = 0x7f020054;
    public static final int hx_progress_drawable_white = 0x7f020055;
    public static final int hx_search = 0x7f020056;
    public static final int hx_search_miaobian = 0x7f020057;
    public static final int hx_shopping_count_bg = 0x7f020058;
    public static final int hx_welcom_bg = 0x7f020059;
    public static final int hx_welcome = 0x7f02005a;
    public static final int hx_welcomelbg = 0x7f02005b;
    public static final int hx_welcometext = 0x7f02005c;
    public static final int hx_yaogift_bg = 0x7f02005d;
    public static final int hx_yaogift_focused = 0x7f02005e;
    public static final int hx_yaogift_nufocused = 0x7f02005f;
    public static final int hx_yaogift_return = 0x7f020060;
    public static final int hx_yaogift_yao = 0x7f020061;
    public static final int ic_chat_def_pic = 0x7f020062;
    public static final int ic_chat_def_pic_failure = 0x7f020063;
    public static final int ic_chat_plus_normal = 0x7f020064;
    public static final int ic_chat_plusbar_camera_normal = 0x7f020065;
    public static final int ic_chat_plusbar_location_normal = 0x7f020066;
    public static final int ic_chat_plusbar_pic_normal = 0x7f020067;
    public static final int ic_discover_feed = 0x7f020068;
    public static final int ic_discover_group = 0x7f020069;
    public static final int ic_launcher = 0x7f02006a;
    public static final int ic_topbar_more = 0x7f02006b;
    public static final int ic_topbar_profile = 0x7f02006c;
    public static final int ic_user_famale = 0x7f02006d;
    public static final int ic_user_male = 0x7f02006e;
    public static final int icon_data_select = 0x7f02006f;
    public static final int icon_queding_focused = 0x7f020070;
    public static final int icon_queding_unfocused = 0x7f020071;
    public static final int icon_quxiao_focused = 0x7f020072;
    public static final int icon_quxiao_unfocused = 0x7f020073;
    public static final int icon_shanchu_focused = 0x7f020074;
    public static final int icon_shanchu_unfocused = 0x7f020075;
    public static final int im_logo = 0x7f020076;
    public static final int image_main4 = 0x7f020077;
    public static final int image_you = 0x7f020078;
    public static final int income_out = 0x7f020079;
    public static final int indicator_arrow = 0x7f02007a;
    public static final int indicator_bg_bottom = 0x7f02007b;
    public static final int indicator_bg_top = 0x7f02007c;
    public static final int jiao = 0x7f02007d;
    public static final int login_account = 0x7f02007e;
    public static final int login_pwd = 0x7f02007f;
    public static final int login_text = 0x7f020080;
    public static final int logo = 0x7f020081;
    public static final int messenger_bubble_large_blue = 0x7f020082;
    public static final int messenger_bubble_large_white = 0x7f020083;
    public static final int messenger_bubble_small_blue = 0x7f020084;
    public static final int messenger_bubble_small_white = 0x7f020085;
    public static final int messenger_button_blue_bg_round = 0x7f020086;
    public static final int messenger_button_blue_bg_selector = 0x7f020087;
    public static final int messenger_button_send_round_shadow = 0x7f020088;
    public static final int messenger_button_white_bg_round = 0x7f020089;
    public static final int messenger_button_white_bg_selector = 0x7f02008a;
    public static final int my_bank_card = 0x7f02008b;
    public static final int my_copy = 0x7f02008c;
    public static final int my_editor = 0x7f02008d;
    public static final int myaccount = 0x7f02008e;
    public static final int mydoor = 0x7f02008f;
    public static final int myorder = 0x7f020090;
    public static final int newim_base_back_normal = 0x7f020091;
    public static final int newim_def_selector = 0x7f020092;
    public static final int newim_qb_scan_btn_flash_down = 0x7f020093;
    public static final int newim_qb_scan_btn_flash_nor = 0x7f020094;
    public static final int newim_qb_scan_btn_myqrcode_down = 0x7f020095;
    public static final int newim_qb_scan_btn_myqrcode_nor = 0x7f020096;
    public static final int page_indicator_focused = 0x7f020097;
    public static final int page_indicator_unfocused = 0x7f020098;
    public static final int paying = 0x7f020099;
    public static final int people_icon_selector = 0x7f02009a;
    public static final int photo_select_btn_bg = 0x7f02009b;
    public static final int progress_ing = 0x7f02009c;
    public static final int progress_over = 0x7f02009d;
    public static final int quan_gou = 0x7f02009e;
    public static final int quan_null = 0x7f02009f;
    public static final int rb_selector = 0x7f0200a0;
    public static final int rc_add_people = 0x7f0200a1;
    public static final int rc_bar_back = 0x7f0200a2;
    public static final int rc_bar_logo = 0x7f0200a3;
    public static final int rc_bar_more = 0x7f0200a4;
    public static final int rc_bg_atfriend = 0x7f0200a5;
    public static final int rc_bg_select_dialog = 0x7f0200a6;
    public static final int rc_bg_toast = 0x7f0200a7;
    public static final int rc_btn_answer_selector = 0x7f0200a8;
    public static final int rc_btn_finish_selector = 0x7f0200a9;
    public static final int rc_btn_hands_free_selector = 0x7f0200aa;
    public static final int rc_btn_over_selector = 0x7f0200ab;
    public static final int rc_btn_refuse_selector = 0x7f0200ac;
    public static final int rc_btn_show_image = 0x7f0200ad;
    public static final int rc_btn_sound_off_selector = 0x7f0200ae;
    public static final int rc_call_answer = 0x7f0200af;
    public static final int rc_call_answer_down = 0x7f0200b0;
    public static final int rc_call_over = 0x7f0200b1;
    public static final int rc_call_over_down = 0x7f0200b2;
    public static final int rc_call_photo_bg = 0x7f0200b3;
    public static final int rc_call_refuse = 0x7f0200b4;
    public static final int rc_call_refuse_down = 0x7f0200b5;
    public static final int rc_cancel_send_voice = 0x7f0200b6;
    public static final int rc_checkbox_selector = 0x7f0200b7;
    public static final int rc_co_select_selector = 0x7f0200b8;
    public static final int rc_collect_voice_short = 0x7f0200b9;
    public static final int rc_conversation_bubble_blue = 0x7f0200ba;
    public static final int rc_conversation_bubble_white = 0x7f0200bb;
    public static final int rc_conversation_image_text_bubble_blue = 0x7f0200bc;
    public static final int rc_conversation_list_msg_send_failure = 0x7f0200bd;
    public static final int rc_conversation_list_msg_sending = 0x7f0200be;
    public static final int rc_custom_service_default_portrait = 0x7f0200bf;
    public static final int rc_default_discussion_portrait = 0x7f0200c0;
    public static final int rc_default_img_text = 0x7f0200c1;
    public static final int rc_default_portrait = 0x7f0200c2;
    public static final int rc_dialog_edit_bg = 0x7f0200c3;
    public static final int rc_edit_bg = 0x7f0200c4;
    public static final int rc_emotion_bg = 0x7f0200c5;
    public static final int rc_from_play_voice_one = 0x7f0200c6;
    public static final int rc_from_play_voice_three = 0x7f0200c7;
    public static final int rc_from_play_voice_two = 0x7f0200c8;
    public static final int rc_group_default_portrait = 0x7f0200c9;
    public static final int rc_hands_free = 0x7f0200ca;
    public static final int rc_hands_free_disable = 0x7f0200cb;
    public static final int rc_hands_free_down = 0x7f0200cc;
    public static final int rc_ic_atfriend_search = 0x7f0200cd;
    public static final int rc_ic_camera = 0x7f0200ce;
    public static final int rc_ic_camera_hover = 0x7f0200cf;
    public static final int rc_ic_camera_normal = 0x7f0200d0;
    public static final int rc_ic_delete = 0x7f0200d1;
    public static final int rc_ic_empty_list = 0x7f0200d2;
    public static final int rc_ic_launcher = 0x7f0200d3;
    public static final int rc_ic_message_block = 0x7f0200d4;
    public static final int rc_ic_phone = 0x7f0200d5;
    public static final int rc_ic_phone_hover = 0x7f0200d6;
    public static final int rc_ic_phone_normal = 0x7f0200d7;
    public static final int rc_ic_pic = 0x7f0200d8;
    public static final int rc_ic_pic_hover = 0x7f0200d9;
    public static final int rc_ic_pic_normal = 0x7f0200da;
    public static final int rc_ic_portrait = 0x7f0200db;
    public static final int rc_ic_setting_friends_add = 0x7f0200dc;
    public static final int rc_ic_setting_friends_delete = 0x7f0200dd;
    public static final int rc_ic_warning = 0x7f0200de;
    public static final int rc_image_download_failure = 0x7f0200df;
    public static final int rc_mebmer_delete = 0x7f0200e0;
    public static final int rc_message_bar_add = 0x7f0200e1;
    public static final int rc_message_bar_keyboard = 0x7f0200e2;
    public static final int rc_message_bar_vioce_icon = 0x7f0200e3;
    public static final int rc_multi_choice_disable = 0x7f0200e4;
    public static final int rc_multi_choice_hover = 0x7f0200e5;
    public static final int rc_multi_choice_normal = 0x7f0200e6;
    public static final int rc_new_message = 0x7f0200e7;
    public static final int rc_progress_rotate = 0x7f0200e8;
    public static final int rc_progress_round = 0x7f0200e9;
    public static final int rc_radio_button_off = 0x7f0200ea;
    public static final int rc_radio_button_on = 0x7f0200eb;
    public static final int rc_receive_voice_anim = 0x7f0200ec;
    public static final int rc_select_friend_disable = 0x7f0200ed;
    public static final int rc_select_friend_hover = 0x7f0200ee;
    public static final int rc_select_friend_normal = 0x7f0200ef;
    public static final int rc_select_friends_selector = 0x7f0200f0;
    public static final int com_facebook_button_background = 0x7f020015;
    public static final int com_facebook_button_icon = 0x7f020016;
    public static final int com_facebook_button_like_background = 0x7f020017;
    public static final int com_facebook_button_like_icon_selected = 0x7f020018;
    public static final int com_facebook_button_login_silver_background = 0x7f020019;
    public static final int com_facebook_button_send_background = 0x7f02001a;
    public static final int com_facebook_button_send_icon = 0x7f02001b;
    public static final int com_facebook_close = 0x7f02001c;
    public static final int com_facebook_profile_picture_blank_portrait = 0x7f02001d;
    public static final int com_facebook_profile_picture_blank_square = 0x7f02001e;
    public static final int com_facebook_tooltip_black_background = 0x7f02001f;
    public static final int com_facebook_tooltip_black_bottomnub = 0x7f020020;
    public static final int com_facebook_tooltip_black_topnub = 0x7f020021;
    public static final int com_facebook_tooltip_black_xout = 0x7f020022;
    public static final int com_facebook_tooltip_blue_background = 0x7f020023;
    public static final int com_facebook_tooltip_blue_bottomnub = 0x7f020024;
    public static final int com_facebook_tooltip_blue_topnub = 0x7f020025;
    public static final int com_facebook_tooltip_blue_xout = 0x7f020026;
    public static final int border_radius_selector = 0x7f02000c;
    public static final int gray_selector = 0x7f020037;
    public static final int edit_selector = 0x7f02002f;
    public static final int gray1_selector = 0x7f020033;
    public static final int rc_send_hover = 0x7f0200f1;
    public static final int rc_send_normal = 0x7f0200f2;
    public static final int rc_send_selector = 0x7f0200f3;
    public static final int rc_send_voice_anim = 0x7f0200f4;
    public static final int rc_setting_selector = 0x7f0200f5;
    public static final int rc_smiley_hover = 0x7f0200f6;
    public static final int rc_smiley_normal = 0x7f0200f7;
    public static final int rc_smiley_selector = 0x7f0200f8;
    public static final int rc_sound_off = 0x7f0200f9;
    public static final int rc_sound_off_disable = 0x7f0200fa;
    public static final int rc_sound_off_down = 0x7f0200fb;
    public static final int rc_switch_btn = 0x7f0200fc;
    public static final int rc_to_play_voice_one = 0x7f0200fd;
    public static final int rc_to_play_voice_three = 0x7f0200fe;
    public static final int rc_to_play_voice_two = 0x7f0200ff;
    public static final int rc_vioce_hover = 0x7f020100;
    public static final int rc_vioce_normal = 0x7f020101;
    public static final int rc_voice_icon_left = 0x7f020102;
    public static final int rc_voice_icon_right = 0x7f020103;
    public static final int rc_voice_message_unread = 0x7f020104;
    public static final int rc_voice_selector = 0x7f020105;
    public static final int rc_volume_four = 0x7f020106;
    public static final int rc_volume_one = 0x7f020107;
    public static final int rc_volume_three = 0x7f020108;
    public static final int rc_volume_two = 0x7f020109;
    public static final int rc_volume_zero = 0x7f02010a;
    public static final int search = 0x7f02010b;
    public static final int selector_btn_cancle = 0x7f02010c;
    public static final int selector_btn_ok = 0x7f02010d;
    public static final int setting = 0x7f02010e;
    public static final int shake_icon_people = 0x7f02010f;
    public static final int shake_icon_people_hl = 0x7f020110;
    public static final int shake_umeng_socialize_close = 0x7f020111;
    public static final int shake_umeng_socialize_close_button_style = 0x7f020112;
    public static final int shake_umeng_socialize_close_pressed = 0x7f020113;
    public static final int shake_umeng_socialize_edittext_corner = 0x7f020114;
    public static final int shake_umeng_socialize_imgview_border = 0x7f020115;
    public static final int shake_umeng_socialize_preview_edit_corners_style = 0x7f020116;
    public static final int shake_umeng_socialize_shake_layout_corner = 0x7f020117;
    public static final int shake_umeng_socialize_share_btn_style = 0x7f020118;
    public static final int shape = 0x7f020119;
    public static final int shape_over = 0x7f02011a;
    public static final int shop_addr = 0x7f02011b;
    public static final int shop_tel = 0x7f02011c;
    public static final int tel = 0x7f02011d;
    public static final int titlecolor_block_focused = 0x7f02011e;
    public static final int titlecolor_block_normal = 0x7f02011f;
    public static final int titlecolor_block_selector = 0x7f020120;
    public static final int triangle = 0x7f020121;
    public static final int u1 = 0x7f020122;
    public static final int u10 = 0x7f020123;
    public static final int u11 = 0x7f020124;
    public static final int u12 = 0x7f020125;
    public static final int u13 = 0x7f020126;
    public static final int u14 = 0x7f020127;
    public static final int u15 = 0x7f020128;
    public static final int u16 = 0x7f020129;
    public static final int u17 = 0x7f02012a;
    public static final int u18 = 0x7f02012b;
    public static final int u19 = 0x7f02012c;
    public static final int u1f004 = 0x7f02012d;
    public static final int u1f30f = 0x7f02012e;
    public static final int u1f319 = 0x7f02012f;
    public static final int u1f332 = 0x7f020130;
    public static final int u1f339 = 0x7f020131;
    public static final int u1f33b = 0x7f020132;
    public static final int u1f349 = 0x7f020133;
    public static final int u1f356 = 0x7f020134;
    public static final int u1f35a = 0x7f020135;
    public static final int u1f366 = 0x7f020136;
    public static final int u1f36b = 0x7f020137;
    public static final int u1f377 = 0x7f020138;
    public static final int u1f37b = 0x7f020139;
    public static final int u1f381 = 0x7f02013a;
    public static final int u1f382 = 0x7f02013b;
    public static final int u1f384 = 0x7f02013c;
    public static final int u1f389 = 0x7f02013d;
    public static final int u1f393 = 0x7f02013e;
    public static final int u1f3a4 = 0x7f02013f;
    public static final int u1f3b2 = 0x7f020140;
    public static final int u1f3b5 = 0x7f020141;
    public static final int u1f3c0 = 0x7f020142;
    public static final int u1f3c2 = 0x7f020143;
    public static final int u1f3e1 = 0x7f020144;
    public static final int u1f434 = 0x7f020145;
    public static final int u1f436 = 0x7f020146;
    public static final int u1f437 = 0x7f020147;
    public static final int u1f44a = 0x7f020148;
    public static final int u1f44c = 0x7f020149;
    public static final int u1f44d = 0x7f02014a;
    public static final int u1f44e = 0x7f02014b;
    public static final int u1f44f = 0x7f02014c;
    public static final int u1f451 = 0x7f02014d;
    public static final int u1f46a = 0x7f02014e;
    public static final int u1f46b = 0x7f02014f;
    public static final int u1f47b = 0x7f020150;
    public static final int u1f47c = 0x7f020151;
    public static final int u1f47d = 0x7f020152;
    public static final int u1f47f = 0x7f020153;
    public static final int u1f484 = 0x7f020154;
    public static final int u1f48a = 0x7f020155;
    public static final int u1f48b = 0x7f020156;
    public static final int u1f48d = 0x7f020157;
    public static final int u1f494 = 0x7f020158;
    public static final int u1f4a1 = 0x7f020159;
    public static final int u1f4a2 = 0x7f02015a;
    public static final int u1f4a3 = 0x7f02015b;
    public static final int u1f4a4 = 0x7f02015c;
    public static final int u1f4a9 = 0x7f02015d;
    public static final int u1f4aa = 0x7f02015e;
    public static final int u1f4b0 = 0x7f02015f;
    public static final int u1f4da = 0x7f020160;
    public static final int u1f4de = 0x7f020161;
    public static final int u1f4e2 = 0x7f020162;
    public static final int u1f525 = 0x7f020163;
    public static final int u1f52b = 0x7f020164;
    public static final int u1f556 = 0x7f020165;
    public static final int u1f600 = 0x7f020166;
    public static final int u1f601 = 0x7f020167;
    public static final int u1f602 = 0x7f020168;
    public static final int u1f603 = 0x7f020169;
    public static final int u1f605 = 0x7f02016a;
    public static final int u1f606 = 0x7f02016b;
    public static final int u1f607 = 0x7f02016c;
    public static final int u1f608 = 0x7f02016d;
    public static final int u1f609 = 0x7f02016e;
    public static final int u1f60a = 0x7f02016f;
    public static final int u1f60b = 0x7f020170;
    public static final int u1f60c = 0x7f020171;
    public static final int u1f60d = 0x7f020172;
    public static final int u1f60e = 0x7f020173;
    public static final int u1f60f = 0x7f020174;
    public static final int u1f611 = 0x7f020175;
    public static final int u1f612 = 0x7f020176;
    public static final int u1f613 = 0x7f020177;
    public static final int u1f614 = 0x7f020178;
    public static final int u1f615 = 0x7f020179;
    public static final int u1f616 = 0x7f02017a;
    public static final int u1f618 = 0x7f02017b;
    public static final int u1f61a = 0x7f02017c;
    public static final int u1f61c = 0x7f02017d;
    public static final int u1f61d = 0x7f02017e;
    public static final int u1f61e = 0x7f02017f;
    public static final int u1f61f = 0x7f020180;
    public static final int u1f621 = 0x7f020181;
    public static final int u1f622 = 0x7f020182;
    public static final int u1f623 = 0x7f020183;
    public static final int u1f624 = 0x7f020184;
    public static final int u1f628 = 0x7f020185;
    public static final int u1f629 = 0x7f020186;
    public static final int u1f62a = 0x7f020187;
    public static final int u1f62b = 0x7f020188;
    public static final int u1f62c = 0x7f020189;
    public static final int u1f62d = 0x7f02018a;
    public static final int u1f62e = 0x7f02018b;
    public static final int u1f62f = 0x7f02018c;
    public static final int u1f630 = 0x7f02018d;
    public static final int u1f631 = 0x7f02018e;
    public static final int u1f632 = 0x7f02018f;
    public static final int u1f633 = 0x7f020190;
    public static final int u1f634 = 0x7f020191;
    public static final int u1f635 = 0x7f020192;
    public static final int u1f636 = 0x7f020193;
    public static final int u1f637 = 0x7f020194;
    public static final int u1f648 = 0x7f020195;
    public static final int u1f649 = 0x7f020196;
    public static final int u1f64a = 0x7f020197;
    public static final int u1f64f = 0x7f020198;
    public static final int u1f680 = 0x7f020199;
    public static final int u1f6ab = 0x7f02019a;
    public static final int u1f6b2 = 0x7f02019b;
    public static final int u1f6bf = 0x7f02019c;
    public static final int u2 = 0x7f02019d;
    public static final int u20 = 0x7f02019e;
    public static final int u21 = 0x7f02019f;
    public static final int u22 = 0x7f0201a0;
    public static final int u23 = 0x7f0201a1;
    public static final int u23f0 = 0x7f0201a2;
    public static final int u23f3 = 0x7f0201a3;
    public static final int u24 = 0x7f0201a4;
    public static final int u25 = 0x7f0201a5;
    public static final int u26 = 0x7f0201a6;
    public static final int u2600 = 0x7f0201a7;
    public static final int u2601 = 0x7f0201a8;
    public static final int u2614 = 0x7f0201a9;
    public static final int u2615 = 0x7f0201aa;
    public static final int u261d = 0x7f0201ab;
    public static final int u263a = 0x7f0201ac;
    public static final int u26a1 = 0x7f0201ad;
    public static final int u26bd = 0x7f0201ae;
    public static final int u26c4 = 0x7f0201af;
    public static final int u26c5 = 0x7f0201b0;
    public static final int u27 = 0x7f0201b1;
    public static final int u270a = 0x7f0201b2;
    public static final int u270b = 0x7f0201b3;
    public static final int u270c = 0x7f0201b4;
    public static final int u270f = 0x7f0201b5;
    public static final int u2744 = 0x7f0201b6;
    public static final int u28 = 0x7f0201b7;
    public static final int u29 = 0x7f0201b8;
    public static final int u2b50 = 0x7f0201b9;
    public static final int u3 = 0x7f0201ba;
    public static final int u30 = 0x7f0201bb;
    public static final int u31 = 0x7f0201bc;
    public static final int u32 = 0x7f0201bd;
    public static final int u33 = 0x7f0201be;
    public static final int u34 = 0x7f0201bf;
    public static final int u35 = 0x7f0201c0;
    public static final int u36 = 0x7f0201c1;
    public static final int u37 = 0x7f0201c2;
    public static final int u38 = 0x7f0201c3;
    public static final int u39 = 0x7f0201c4;
    public static final int u4 = 0x7f0201c5;
    public static final int u40 = 0x7f0201c6;
    public static final int u41 = 0x7f0201c7;
    public static final int u42 = 0x7f0201c8;
    public static final int u43 = 0x7f0201c9;
    public static final int u44 = 0x7f0201ca;
    public static final int u45 = 0x7f0201cb;
    public static final int u46 = 0x7f0201cc;
    public static final int u47 = 0x7f0201cd;
    public static final int u48 = 0x7f0201ce;
    public static final int u49 = 0x7f0201cf;
    public static final int u5 = 0x7f0201d0;
    public static final int u50 = 0x7f0201d1;
    public static final int u51 = 0x7f0201d2;
    public static final int u52 = 0x7f0201d3;
    public static final int u53 = 0x7f0201d4;
    public static final int u54 = 0x7f0201d5;
    public static final int u55 = 0x7f0201d6;
    public static final int u56 = 0x7f0201d7;
    public static final int u57 = 0x7f0201d8;
    public static final int u58 = 0x7f0201d9;
    public static final int u59 = 0x7f0201da;
    public static final int u6 = 0x7f0201db;
    public static final int u60 = 0x7f0201dc;
    public static final int u7 = 0x7f0201dd;
    public static final int u8 = 0x7f0201de;
    public static final int u9 = 0x7f0201df;
    public static final int umeng_socialize_action_back = 0x7f0201e0;
    public static final int umeng_socialize_action_back_normal = 0x7f0201e1;
    public static final int umeng_socialize_action_back_selected = 0x7f0201e2;
    public static final int umeng_socialize_action_like = 0x7f0201e3;
    public static final int umeng_socialize_action_personal_icon = 0x7f0201e4;
    public static final int umeng_socialize_action_personal_normal = 0x7f0201e5;
    public static final int umeng_socialize_action_personal_selected = 0x7f0201e6;
    public static final int umeng_socialize_action_share_icon = 0x7f0201e7;
    public static final int umeng_socialize_action_share_normal = 0x7f0201e8;
    public static final int umeng_socialize_action_share_selected = 0x7f0201e9;
    public static final int umeng_socialize_action_unlike = 0x7f0201ea;
    public static final int umeng_socialize_actionbar_bg = 0x7f0201eb;
    public static final int umeng_socialize_at_button = 0x7f0201ec;
    public static final int umeng_socialize_at_normal = 0x7f0201ed;
    public static final int umeng_socialize_at_selected = 0x7f0201ee;
    public static final int umeng_socialize_bind_bg = 0x7f0201ef;
    public static final int umeng_socialize_button_blue = 0x7f0201f0;
    public static final int umeng_socialize_button_grey = 0x7f0201f1;
    public static final int umeng_socialize_button_grey_blue = 0x7f0201f2;
    public static final int umeng_socialize_button_login = 0x7f0201f3;
    public static final int umeng_socialize_button_login_normal = 0x7f0201f4;
    public static final int umeng_socialize_button_login_pressed = 0x7f0201f5;
    public static final int umeng_socialize_button_red = 0x7f0201f6;
    public static final int umeng_socialize_button_red_blue = 0x7f0201f7;
    public static final int umeng_socialize_button_white = 0x7f0201f8;
    public static final int umeng_socialize_button_white_blue = 0x7f0201f9;
    public static final int umeng_socialize_checked = 0x7f0201fa;
    public static final int umeng_socialize_comment_bg = 0x7f0201fb;
    public static final int umeng_socialize_comment_icon = 0x7f0201fc;
    public static final int umeng_socialize_comment_item_bg_shape = 0x7f0201fd;
    public static final int umeng_socialize_comment_normal = 0x7f0201fe;
    public static final int umeng_socialize_comment_selected = 0x7f0201ff;
    public static final int umeng_socialize_commnet_header_bg = 0x7f020200;
    public static final int umeng_socialize_default_avatar = 0x7f020201;
    public static final int umeng_socialize_divider_line = 0x7f020202;
    public static final int umeng_socialize_douban_off = 0x7f020203;
    public static final int umeng_socialize_douban_on = 0x7f020204;
    public static final int umeng_socialize_evernote = 0x7f020205;
    public static final int umeng_socialize_evernote_gray = 0x7f020206;
    public static final int umeng_socialize_facebook = 0x7f020207;
    public static final int umeng_socialize_facebook_close = 0x7f020208;
    public static final int umeng_socialize_facebook_off = 0x7f020209;
    public static final int umeng_socialize_fetch_image = 0x7f02020a;
    public static final int umeng_socialize_fetch_location_disabled = 0x7f02020b;
    public static final int umeng_socialize_flickr = 0x7f02020c;
    public static final int umeng_socialize_flickr_gray = 0x7f02020d;
    public static final int umeng_socialize_follow_check = 0x7f02020e;
    public static final int umeng_socialize_follow_off = 0x7f02020f;
    public static final int umeng_socialize_follow_on = 0x7f020210;
    public static final int umeng_socialize_gmail_off = 0x7f020211;
    public static final int umeng_socialize_gmail_on = 0x7f020212;
    public static final int umeng_socialize_google = 0x7f020213;
    public static final int umeng_socialize_instagram_off = 0x7f020214;
    public static final int umeng_socialize_instagram_on = 0x7f020215;
    public static final int umeng_socialize_kakao = 0x7f020216;
    public static final int umeng_socialize_kakao_gray = 0x7f020217;
    public static final int umeng_socialize_laiwang = 0x7f020218;
    public static final int umeng_socialize_laiwang_dynamic = 0x7f020219;
    public static final int umeng_socialize_laiwang_dynamic_gray = 0x7f02021a;
    public static final int umeng_socialize_laiwang_gray = 0x7f02021b;
    public static final int umeng_socialize_light_bar_bg = 0x7f02021c;
    public static final int umeng_socialize_light_bar_bg_pad = 0x7f02021d;
    public static final int umeng_socialize_line = 0x7f02021e;
    public static final int umeng_socialize_line_gray = 0x7f02021f;
    public static final int umeng_socialize_linkedin = 0x7f020220;
    public static final int umeng_socialize_linkedin_gray = 0x7f020221;
    public static final int umeng_socialize_location_grey = 0x7f020222;
    public static final int umeng_socialize_location_ic = 0x7f020223;
    public static final int umeng_socialize_location_mark = 0x7f020224;
    public static final int umeng_socialize_location_off = 0x7f020225;
    public static final int umeng_socialize_location_on = 0x7f020226;
    public static final int umeng_socialize_nav_bar_bg = 0x7f020227;
    public static final int umeng_socialize_nav_bar_bg_pad = 0x7f020228;
    public static final int umeng_socialize_oauth_check = 0x7f020229;
    public static final int umeng_socialize_oauth_check_off = 0x7f02022a;
    public static final int umeng_socialize_oauth_check_on = 0x7f02022b;
    public static final int umeng_socialize_pinterest = 0x7f02022c;
    public static final int umeng_socialize_pinterest_gray = 0x7f02022d;
    public static final int umeng_socialize_pocket = 0x7f02022e;
    public static final int umeng_socialize_pocket_gray = 0x7f02022f;
    public static final int umeng_socialize_pulltorefresh_arrow = 0x7f020230;
    public static final int umeng_socialize_pv = 0x7f020231;
    public static final int umeng_socialize_qq_off = 0x7f020232;
    public static final int umeng_socialize_qq_on = 0x7f020233;
    public static final int umeng_socialize_qzone_off = 0x7f020234;
    public static final int umeng_socialize_qzone_on = 0x7f020235;
    public static final int umeng_socialize_refersh = 0x7f020236;
    public static final int umeng_socialize_renren_off = 0x7f020237;
    public static final int umeng_socialize_renren_on = 0x7f020238;
    public static final int umeng_socialize_search_icon = 0x7f020239;
    public static final int umeng_socialize_shape_solid_black = 0x7f02023a;
    public static final int umeng_socialize_shape_solid_grey = 0x7f02023b;
    public static final int umeng_socialize_share_music = 0x7f02023c;
    public static final int umeng_socialize_share_pic = 0x7f02023d;
    public static final int umeng_socialize_share_to_button = 0x7f02023e;
    public static final int umeng_socialize_share_transparent_corner = 0x7f02023f;
    public static final int umeng_socialize_share_video = 0x7f020240;
    public static final int umeng_socialize_shareboard_item_background = 0x7f020241;
    public static final int umeng_socialize_sidebar_normal = 0x7f020242;
    public static final int umeng_socialize_sidebar_selected = 0x7f020243;
    public static final int umeng_socialize_sidebar_selector = 0x7f020244;
    public static final int umeng_socialize_sina_off = 0x7f020245;
    public static final int umeng_socialize_sina_on = 0x7f020246;
    public static final int umeng_socialize_sms_off = 0x7f020247;
    public static final int umeng_socialize_sms_on = 0x7f020248;
    public static final int umeng_socialize_switchimage_choose = 0x7f020249;
    public static final int umeng_socialize_switchimage_unchoose = 0x7f02024a;
    public static final int umeng_socialize_title_back_bt = 0x7f02024b;
    public static final int umeng_socialize_title_back_bt_normal = 0x7f02024c;
    public static final int umeng_socialize_title_back_bt_selected = 0x7f02024d;
    public static final int umeng_socialize_title_right_bt = 0x7f02024e;
    public static final int umeng_socialize_title_right_bt_normal = 0x7f02024f;
    public static final int umeng_socialize_title_right_bt_selected = 0x7f020250;
    public static final int umeng_socialize_title_tab_button_left = 0x7f020251;
    public static final int umeng_socialize_title_tab_button_right = 0x7f020252;
    public static final int umeng_socialize_title_tab_left_normal = 0x7f020253;
    public static final int umeng_socialize_title_tab_left_pressed = 0x7f020254;
    public static final int umeng_socialize_title_tab_right_normal = 0x7f020255;
    public static final int umeng_socialize_title_tab_right_pressed = 0x7f020256;
    public static final int umeng_socialize_tumblr = 0x7f020257;
    public static final int umeng_socialize_tumblr_gray = 0x7f020258;
    public static final int umeng_socialize_twitter = 0x7f020259;
    public static final int umeng_socialize_tx_off = 0x7f02025a;
    public static final int umeng_socialize_tx_on = 0x7f02025b;
    public static final int umeng_socialize_wechat = 0x7f02025c;
    public static final int umeng_socialize_wechat_gray = 0x7f02025d;
    public static final int umeng_socialize_whatsapp = 0x7f02025e;
    public static final int umeng_socialize_whatsapp_gray = 0x7f02025f;
    public static final int umeng_socialize_window_shadow_pad = 0x7f020260;
    public static final int umeng_socialize_wxcircle = 0x7f020261;
    public static final int umeng_socialize_wxcircle_gray = 0x7f020262;
    public static final int umeng_socialize_x_button = 0x7f020263;
    public static final int umeng_socialize_yixin = 0x7f020264;
    public static final int umeng_socialize_yixin_circle = 0x7f020265;
    public static final int umeng_socialize_yixin_circle_gray = 0x7f020266;
    public static final int umeng_socialize_yixin_gray = 0x7f020267;
    public static final int umeng_socialize_ynote = 0x7f020268;
    public static final int umeng_socialize_ynote_gray = 0x7f020269;
    public static final int up_goods = 0x7f02026a;
    public static final int white_block_focused = 0x7f02026b;
    public static final int white_block_normal = 0x7f02026c;
    public static final int white_block_selector = 0x7f02026d;
    public static final int xiajianyou = 0x7f02026e;
  }

  /** ID resources. */
  public static final class id {
    public static final int action_settings = 0x7f0e0252;
    public static final int adjust_content = 0x7f0e0037;
    public static final int album_back = 0x7f0e0400;
    public static final int album_grid = 0x7f0e0401;
    public static final int album_image = 0x7f0e00b5;
    public static final int album_item_image = 0x7f0e0402;
    public static final int album_item_text = 0x7f0e0403;
    public static final int album_ok = 0x7f0e0404;
    public static final int album_title = 0x7f0e0405;
    public static final int app_download_item_pro = 0x7f0e0096;
    public static final int app_download_pro_text = 0x7f0e0095;
    public static final int area_type_parent_text = 0x7f0e01b7;
    public static final int authority_list_view = 0x7f0e007b;
    public static final int auto_focus = 0x7f0e0017;
    public static final int automatic = 0x7f0e0023;
    public static final int bt1 = 0x7f0e0253;
    public static final int bt2 = 0x7f0e0254;
    public static final int bt_cancle = 0x7f0e0255;
    public static final int bt_confirm = 0x7f0e0256;
    public static final int bt_get_code = 0x7f0e0257;
    public static final int bt_selecte = 0x7f0e0258;
    public static final int checkbox = 0x7f0e0381;
    public static final int chongzhi_bt_ok = 0x7f0e0259;
    public static final int comfir_order_heder = 0x7f0e025a;
    public static final int container = 0x7f0e025b;
    public static final int content = 0x7f0e025c;
    public static final int defalt = 0x7f0e025d;
    public static final int et_bank_addr = 0x7f0e025e;
    public static final int et_bank_householdername = 0x7f0e025f;
    public static final int et_bank_mobile = 0x7f0e0260;
    public static final int et_bank_number = 0x7f0e0261;
    public static final int et_bank_number_once = 0x7f0e0262;
    public static final int et_edit_code = 0x7f0e0263;
    public static final int et_end_time = 0x7f0e0264;
    public static final int et_goods_desp = 0x7f0e0265;
    public static final int et_goods_desp_details = 0x7f0e0266;
    public static final int et_goods_icon_name = 0x7f0e0267;
    public static final int et_goods_name = 0x7f0e0268;
    public static final int et_goods_price = 0x7f0e0269;
    public static final int et_goods_store = 0x7f0e026a;
    public static final int et_pwd = 0x7f0e026b;
    public static final int et_search_word = 0x7f0e026c;
    public static final int et_shop_mobile = 0x7f0e026d;
    public static final int et_start_time = 0x7f0e026e;
    public static final int et_withdraw_money = 0x7f0e026f;
    public static final int find_bt_cancle = 0x7f0e0270;
    public static final int find_bt_confirm = 0x7f0e0271;
    public static final int find_password = 0x7f0e0272;
    public static final int find_pwd = 0x7f0e0273;
    public static final int findpwd_header = 0x7f0e0274;
    public static final int findpwd_img_code = 0x7f0e0275;
    public static final int findpwd_img_code_text = 0x7f0e0276;
    public static final int findpwd_ok = 0x7f0e0277;
    public static final int findpwd_reg_mobile = 0x7f0e0278;
    public static final int gridView = 0x7f0e0279;
    public static final int hx_buabase_produce_count = 0x7f0e027a;
    public static final int hx_buabase_produce_name = 0x7f0e027b;
    public static final int hx_buabase_produces = 0x7f0e027c;
    public static final int hx_busbase_free_price = 0x7f0e027d;
    public static final int hx_busbase_icon = 0x7f0e027e;
    public static final int hx_busbase_price = 0x7f0e027f;
    public static final int hx_heder = 0x7f0e0280;
    public static final int hx_id_header_center = 0x7f0e0107;
    public static final int hx_id_header_layout = 0x7f0e0105;
    public static final int hx_id_header_left = 0x7f0e0106;
    public static final int hx_id_header_right = 0x7f0e0109;
    public static final int hx_id_header_title = 0x7f0e0108;
    public static final int hx_item_goods_count = 0x7f0e0281;
    public static final int hx_item_goods_guige = 0x7f0e0282;
    public static final int hx_item_goods_image = 0x7f0e0283;
    public static final int hx_item_goods_name = 0x7f0e0284;
    public static final int hx_item_goods_price = 0x7f0e0285;
    public static final int hx_register_three_heder = 0x7f0e0286;
    public static final int hx_search_header_title_layout = 0x7f0e0287;
    public static final int hx_view_layout = 0x7f0e0288;
    public static final int id_checkbox_icon = 0x7f0e0289;
    public static final int id_checkbox_text = 0x7f0e028a;
    public static final int id_chongzhi_10 = 0x7f0e028b;
    public static final int id_chongzhi_100 = 0x7f0e028c;
    public static final int id_chongzhi_150 = 0x7f0e028d;
    public static final int id_chongzhi_20 = 0x7f0e028e;
    public static final int id_chongzhi_200 = 0x7f0e028f;
    public static final int id_chongzhi_50 = 0x7f0e0290;
    public static final int id_member_header = 0x7f0e0291;
    public static final int id_money = 0x7f0e0292;
    public static final int image_eight = 0x7f0e0293;
    public static final int image_five = 0x7f0e0294;
    public static final int image_four = 0x7f0e0295;
    public static final int image_nine = 0x7f0e0296;
    public static final int image_one = 0x7f0e0297;
    public static final int image_seven = 0x7f0e0298;
    public static final int image_six = 0x7f0e0299;
    public static final int image_three = 0x7f0e029a;
    public static final int image_two = 0x7f0e029b;
    public static final int img_check = 0x7f0e029c;
    public static final int item_grida_image = 0x7f0e029d;
    public static final int iv_contact = 0x7f0e029e;
    public static final int iv_edit_goods = 0x7f0e029f;
    public static final int iv_goods = 0x7f0e02a0;
    public static final int iv_msg = 0x7f0e02a1;
    public static final int iv_rank = 0x7f0e02a2;
    public static final int iv_search = 0x7f0e02a3;
    public static final int iv_tel = 0x7f0e02a4;
    public static final int iv_up_or_down_goods = 0x7f0e02a5;
    public static final int listview = 0x7f0e0380;
    public static final int ll_account = 0x7f0e02a6;
    public static final int ll_add_bank_card = 0x7f0e02a7;
    public static final int ll_alter_bank = 0x7f0e02a8;
    public static final int ll_appointment_time = 0x7f0e02a9;
    public static final int ll_customer = 0x7f0e02aa;
    public static final int ll_goods_price = 0x7f0e02ab;
    public static final int ll_isShow_details = 0x7f0e02ac;
    public static final int ll_isShow_uploadImg = 0x7f0e02ad;
    public static final int ll_memo = 0x7f0e02ae;
    public static final int ll_order = 0x7f0e02af;
    public static final int ll_order_all = 0x7f0e02b0;
    public static final int ll_order_completeTime = 0x7f0e02b1;
    public static final int ll_order_no_evaluation = 0x7f0e02b2;
    public static final int ll_order_no_payment = 0x7f0e02b3;
    public static final int ll_order_no_receive = 0x7f0e02b4;
    public static final int ll_order_no_shipments = 0x7f0e02b5;
    public static final int ll_order_payTime = 0x7f0e02b6;
    public static final int ll_order_shipTime = 0x7f0e02b7;
    public static final int ll_receiver = 0x7f0e02b8;
    public static final int ll_serve_time = 0x7f0e02b9;
    public static final int ll_shop = 0x7f0e02ba;
    public static final int ll_shop_address = 0x7f0e02bb;
    public static final int ll_shop_edit = 0x7f0e02bc;
    public static final int ll_show_all = 0x7f0e02bd;
    public static final int ll_store = 0x7f0e02be;
    public static final int login_bt_ok = 0x7f0e02bf;
    public static final int login_bt_reg = 0x7f0e02c0;
    public static final int login_password = 0x7f0e02c1;
    public static final int login_phone = 0x7f0e02c2;
    public static final int logo = 0x7f0e02c3;
    public static final int lv_addr = 0x7f0e02c4;
    public static final int lv_goods = 0x7f0e02c5;
    public static final int main_header = 0x7f0e02c6;
    public static final int mapview = 0x7f0e02c7;
    public static final int my_post_pullToRefresh = 0x7f0e02c8;
    public static final int news_grid_pictures = 0x7f0e02c9;
    public static final int news_grid_pictures1 = 0x7f0e02ca;
    public static final int next_bt_ok = 0x7f0e02cb;
    public static final int order_pull_refresh = 0x7f0e02cc;
    public static final int photo_album_btn = 0x7f0e02cd;
    public static final int photo_back = 0x7f0e0406;
    public static final int photo_camera_btn = 0x7f0e02ce;
    public static final int photo_cancle_btn = 0x7f0e02cf;
    public static final int photo_delete_btn = 0x7f0e02d0;
    public static final int photo_delete_btn_xian = 0x7f0e02d1;
    public static final int photo_index = 0x7f0e0407;
    public static final int photo_pager = 0x7f0e0408;
    public static final int reg_code = 0x7f0e02d2;
    public static final int reg_mobile = 0x7f0e02d3;
    public static final int reg_ok = 0x7f0e02d4;
    public static final int reg_pwd = 0x7f0e02d5;
    public static final int reg_repwd = 0x7f0e02d6;
    public static final int reg_two_heder = 0x7f0e02d7;
    public static final int reg_xieyi = 0x7f0e02d8;
    public static final int register_header = 0x7f0e02d9;
    public static final int ri_head = 0x7f0e02da;
    public static final int rl_complete_withdraw = 0x7f0e02db;
    public static final int rl_goto_account = 0x7f0e02dc;
    public static final int rl_income_out = 0x7f0e02dd;
    public static final int rl_my_bank_card = 0x7f0e02de;
    public static final int rl_no_withdraw = 0x7f0e02df;
    public static final int rl_paying = 0x7f0e02e0;
    public static final int rl_select_bank = 0x7f0e02e1;
    public static final int rl_shop_area = 0x7f0e02e2;
    public static final int rl_show_area = 0x7f0e02e3;
    public static final int rl_unit = 0x7f0e02e4;
    public static final int shop_address = 0x7f0e02e5;
    public static final int shop_coord = 0x7f0e02e6;
    public static final int shop_head = 0x7f0e02e7;
    public static final int shop_head_name = 0x7f0e02e8;
    public static final int shop_name = 0x7f0e02e9;
    public static final int shop_type_parent = 0x7f0e02ea;
    public static final int shop_type_parent_text = 0x7f0e02eb;
    public static final int slideview = 0x7f0e02ec;
    public static final int success = 0x7f0e02ed;
    public static final int title = 0x7f0e02ee;
    public static final int tv_add_bank = 0x7f0e0183;
    public static final int tv_addr_name = 0x7f0e02f0;
    public static final int tv_alter = 0x7f0e0189;
    public static final int tv_appointment_time = 0x7f0e02f2;
    public static final int tv_bace = 0x7f0e02f3;
    public static final int tv_balance = 0x7f0e02f4;
    public static final int tv_bank = 0x7f0e02f5;
    public static final int tv_bank_name = 0x7f0e02f6;
    public static final int tv_bank_number = 0x7f0e02f7;
    public static final int tv_bank_person = 0x7f0e02f8;
    public static final int tv_bank_status = 0x7f0e02f9;
    public static final int tv_bank_type = 0x7f0e02fa;
    public static final int tv_complete_withdraw = 0x7f0e02fb;
    public static final int tv_confirm = 0x7f0e02fc;
    public static final int tv_create_time = 0x7f0e02fd;
    public static final int tv_exit_login = 0x7f0e02fe;
    public static final int tv_freight = 0x7f0e02ff;
    public static final int tv_goods_count = 0x7f0e0300;
    public static final int tv_goods_name = 0x7f0e0301;
    public static final int tv_goods_price = 0x7f0e0302;
    public static final int tv_goods_sales = 0x7f0e0303;
    public static final int tv_goods_store = 0x7f0e0304;
    public static final int tv_goto_saoma = 0x7f0e0305;
    public static final int tv_memo = 0x7f0e0306;
    public static final int tv_msg_txt = 0x7f0e0307;
    public static final int tv_my_money = 0x7f0e0308;
    public static final int tv_name = 0x7f0e0309;
    public static final int tv_nick_name = 0x7f0e030a;
    public static final int tv_no_withdraw = 0x7f0e030b;
    public static final int tv_notice = 0x7f0e030c;
    public static final int tv_onSale = 0x7f0e030d;
    public static final int tv_order_all = 0x7f0e030e;
    public static final int tv_order_completeTime = 0x7f0e030f;
    public static final int tv_order_creatTime = 0x7f0e0310;
    public static final int tv_order_no_evaluation = 0x7f0e0311;
    public static final int tv_order_no_payment = 0x7f0e0312;
    public static final int tv_order_no_receive = 0x7f0e0313;
    public static final int tv_order_no_shipments = 0x7f0e0314;
    public static final int tv_order_payTime = 0x7f0e0315;
    public static final int tv_order_receive = 0x7f0e0316;
    public static final int tv_order_refuse = 0x7f0e0317;
    public static final int tv_order_shipTime = 0x7f0e0318;
    public static final int tv_order_sn = 0x7f0e0319;
    public static final int tv_order_state = 0x7f0e031a;
    public static final int tv_pay_type = 0x7f0e031b;
    public static final int tv_per_price = 0x7f0e031c;
    public static final int tv_population = 0x7f0e031d;
    public static final int tv_postcode = 0x7f0e031e;
    public static final int tv_receice_address = 0x7f0e031f;
    public static final int tv_receice_name = 0x7f0e0320;
    public static final int tv_receiver_mobile = 0x7f0e0321;
    public static final int tv_red_money = 0x7f0e0322;
    public static final int tv_seller_address = 0x7f0e0323;
    public static final int tv_seller_mobile = 0x7f0e0324;
    public static final int tv_seller_name = 0x7f0e0325;
    public static final int tv_ship_address = 0x7f0e0326;
    public static final int tv_shop_addr = 0x7f0e0327;
    public static final int tv_shop_name = 0x7f0e0328;
    public static final int tv_sold_out = 0x7f0e0329;
    public static final int tv_submit = 0x7f0e032a;
    public static final int tv_sure = 0x7f0e032b;
    public static final int tv_total = 0x7f0e032c;
    public static final int tv_wait_withdraw = 0x7f0e032d;
    public static final int tv_withdraw = 0x7f0e032e;
    public static final int tv_withdraw_ing = 0x7f0e032f;
    public static final int tv_withdraw_money = 0x7f0e0330;
    public static final int vw_order_all = 0x7f0e0331;
    public static final int vw_order_no_evaluation = 0x7f0e0332;
    public static final int vw_order_no_payment = 0x7f0e0333;
    public static final int vw_order_no_receive = 0x7f0e0334;
    public static final int vw_order_no_shipments = 0x7f0e0335;
    public static final int vw_show = 0x7f0e0336;
    public static final int vw_show1 = 0x7f0e0337;
    public static final int webV = 0x7f0e0338;
    public static final int withdraw_pull_refresh = 0x7f0e0339;
  }

  /** Layout resources. */
  public static final class layout {
    public static final int activity_order_comfir = 0x7f03005f;
    public static final int activity_result_money = 0x7f030060;
    public static final int add_goods_activity = 0x7f030061;
    public static final int addoralter_bankcard_activity = 0x7f030062;
    public static final int comfir_order = 0x7f030063;
    public static final int complete_withdraw_activity = 0x7f030064;
    public static final int complete_withdraw_item = 0x7f0300a5;
    public static final int delete_popwindow = 0x7f030065;
    public static final int edit_goods_activity = 0x7f030066;
    public static final int edit_shop_activity = 0x7f030067;
    public static final int edit_xyj_goods_activity = 0x7f030068;
    public static final int find_popwindow = 0x7f030069;
    public static final int goods_list_item = 0x7f03006a;
    public static final int hsq_order_details_header = 0x7f03006b;
    public static final int hsq_order_detais_footer = 0x7f03006c;
    public static final int hsq_setting_activity = 0x7f03006d;
    public static final int hsq_withdrawing_activity = 0x7f03006e;
    public static final int hx_addr_list_activity = 0x7f03006f;
    public static final int hx_addr_list_item = 0x7f030070;
    public static final int hx_album_activity = 0x7f030090;
    public static final int hx_album_item = 0x7f030091;
    public static final int hx_busbase_product = 0x7f030071;
    public static final int hx_checkbox = 0x7f030072;
    public static final int hx_findpwd_activity = 0x7f030073;
    public static final int hx_gift_drop_popup = 0x7f030074;
    public static final int hx_header = 0x7f030075;
    public static final int hx_hsq_order_details_activity = 0x7f030076;
    public static final int hx_item_goods = 0x7f030077;
    public static final int hx_item_published_grida = 0x7f030078;
    public static final int hx_item_published_grida1 = 0x7f030079;
    public static final int hx_login = 0x7f03007a;
    public static final int hx_main_activity = 0x7f03007b;
    public static final int hx_photo_activity = 0x7f030092;
    public static final int hx_photo_select = 0x7f03007c;
    public static final int hx_progress_log = 0x7f03007d;
    public static final int hx_register_activity = 0x7f03007e;
    public static final int hx_search_header = 0x7f03007f;
    public static final int hx_start_activity = 0x7f030080;
    public static final int hxbus_chongzhi = 0x7f030081;
    public static final int label_grid_item = 0x7f0300a2;
    public static final int my_account_activity = 0x7f030082;
    public static final int my_bankcard_activity = 0x7f030083;
    public static final int mystore_activtiy = 0x7f030084;
    public static final int order_goods_item = 0x7f0300a4;
    public static final int order_list_activity = 0x7f030085;
    public static final int order_list_item = 0x7f0300a3;
    public static final int popwindow = 0x7f030086;
    public static final int register_three_activity = 0x7f030087;
    public static final int register_two_activity = 0x7f030088;
    public static final int register_xieyi_activity = 0x7f0300a6;
    public static final int spiner_item_layout = 0x7f0300a1;
    public static final int spiner_window_layout = 0x7f0300a0;
    public static final int wait_withdraw_activity = 0x7f030089;
    public static final int xiangyouji_add_goods_activity = 0x7f03008a;
  }

  /** Raw resources. */
  public static final class raw {
    public static final int music = 0x7f050000;
  }

  /** String resources. */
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
    public static final int server_public_key = 0x7f07022b;
  }

  /** Style resources. */
  public static final class style {
    public static final int hx_progress_dialog = 0x7f0a0039;
    public static final int photo_from_down = 0x7f0a003a;
  }
}
