package cn.PeldeVia.PigPop;

public final class R {
	public static final class attr {
	}

	public static final class color {
		public static final int penglai_red = 2130968577;
		public static final int transparent = 2130968576;
	}

	public static final class dimen {
		public static final int penglai_btn_morepay_height_land = 2131034119;
		public static final int penglai_btn_morepay_height_port = 2131034117;
		public static final int penglai_btn_morepay_offset_land = 2131034120;
		public static final int penglai_btn_morepay_offset_port = 2131034118;
		public static final int penglai_card_input_height = 2131034125;
		public static final int penglai_card_input_width_port = 2131034126;
		public static final int penglai_content_offset = 2131034121;
		public static final int penglai_payment_bottom_height = 2131034122;
		public static final int penglai_payment_game_icon_size_land = 2131034116;
		public static final int penglai_payment_game_icon_size_port = 2131034115;
		public static final int penglai_payment_title_height = 2131034112;
		public static final int penglai_payment_title_text_size = 2131034114;
		public static final int penglai_payment_title_width = 2131034113;
		public static final int penglai_provider_logo_height = 2131034123;
		public static final int penglai_provider_logo_width = 2131034124;
	}

	public static final class drawable {
		public static final int app_icon = 2130837504;
		public static final int penglai_bg = 2130837505;
		public static final int penglai_btn_arrow = 2130837506;
		public static final int penglai_btn_dropdown_normal = 2130837507;
		public static final int penglai_btn_morepay = 2130837508;
		public static final int penglai_btn_smspay = 2130837509;
		public static final int penglai_default_icon = 2130837510;
		public static final int penglai_dialog_bg = 2130837511;
		public static final int penglai_dialog_bg2 = 2130837512;
		public static final int penglai_dialog_title = 2130837513;
		public static final int penglai_game_frame = 2130837514;
		public static final int penglai_pay_content_bg = 2130837515;
		public static final int penglai_pay_provider_alipay = 2130837516;
		public static final int penglai_pay_provider_kq = 2130837517;
		public static final int penglai_pay_provider_kq_card = 2130837518;
		public static final int penglai_pay_provider_kq_card2 = 2130837519;
		public static final int penglai_pay_provider_kq_provider = 2130837520;
		public static final int penglai_pay_provider_kq_provider2 = 2130837521;
		public static final int penglai_pay_provider_tenpay = 2130837522;
		public static final int penglai_pay_provider_unionpay = 2130837523;
		public static final int penglai_provider_dianxin = 2130837524;
		public static final int penglai_provider_liantong = 2130837525;
		public static final int penglai_provider_yidong = 2130837526;
		public static final int penglai_seperator = 2130837527;
		public static final int penglai_title = 2130837528;
		public static final int penglai_title_icon = 2130837529;
		public static final int penglai_update_content_bg = 2130837530;
	}

	public static final class id {
		public static final int adlayout = 2131230720;
		public static final int aliPayment = 2131230730;
		public static final int cardkey = 2131230750;
		public static final int cardnum = 2131230748;
		public static final int change2multi = 2131230753;
		public static final int change2sms = 2131230737;
		public static final int contentlayout = 2131230756;
		public static final int contentlayout02 = 2131230722;
		public static final int game_icon01 = 2131230757;
		public static final int game_icon02 = 2131230723;
		public static final int game_name01 = 2131230758;
		public static final int game_name02 = 2131230724;
		public static final int item_name01 = 2131230759;
		public static final int item_name02 = 2131230725;
		public static final int item_total_fee01 = 2131230760;
		public static final int item_total_fee02 = 2131230726;
		public static final int land_txt01 = 2131230743;
		public static final int land_txt02 = 2131230745;
		public static final int land_txt03 = 2131230747;
		public static final int land_txt04 = 2131230749;
		public static final int line01 = 2131230727;
		public static final int line1 = 2131230755;
		public static final int line2 = 2131230761;
		public static final int message = 2131230738;
		public static final int multiPaymentCenter = 2131230721;
		public static final int multi_txt = 2131230754;
		public static final int order_prefer_tips = 2131230736;
		public static final int order_tips_content = 2131230735;
		public static final int pay_content02 = 2131230728;
		public static final int penglai_install = 2131230740;
		public static final int penglai_update_content = 2131230739;
		public static final int penglai_update_title = 2131230741;
		public static final int price_content = 2131230763;
		public static final int price_txt = 2131230764;
		public static final int provider_icon01 = 2131230762;
		public static final int quickPayment = 2131230733;
		public static final int quickPaymentProvider = 2131230732;
		public static final int smsPayment = 2131230765;
		public static final int smsPaymentCenter = 2131230752;
		public static final int submit = 2131230751;
		public static final int tenPayment = 2131230731;
		public static final int txt_pay_content02 = 2131230729;
		public static final int type = 2131230744;
		public static final int unionPayment = 2131230734;
		public static final int update_title = 2131230742;
		public static final int value = 2131230746;
	}

	public static final class layout {
		public static final int activity_main = 2130903040;
		public static final int multi_payment_center = 2130903041;
		public static final int payment_bottom = 2130903042;
		public static final int payment_center = 2130903043;
		public static final int payment_sms_waiting = 2130903044;
		public static final int payment_title = 2130903045;
		public static final int payment_update_dialog = 2130903046;
		public static final int quickpay_order = 2130903047;
		public static final int sms_payment_center = 2130903048;
		public static final int usercenter_login_dialog = 2130903049;
	}

	public static final class string {
		public static final int Cancel = 2131099698;
		public static final int CheckNetworkStatus = 2131099695;
		public static final int Confirm = 2131099697;
		public static final int FreeLifeFullChargeNotificationMessage1 = 2131099700;
		public static final int FreeLifeFullChargeNotificationMessage2 = 2131099701;
		public static final int QuitGameTip = 2131099696;
		public static final int RecommendMessage = 2131099699;
		public static final int alipay_name = 2131099656;
		public static final int app_name = 2131099694;
		public static final int penglai_alert_dangerous_btn = 2131099693;
		public static final int penglai_alert_dangerous_content = 2131099692;
		public static final int penglai_btn_back_sms = 2131099665;
		public static final int penglai_btn_cardnumber = 2131099674;
		public static final int penglai_btn_cardtype = 2131099672;
		public static final int penglai_btn_cardvalue = 2131099673;
		public static final int penglai_btn_enterpay = 2131099664;
		public static final int penglai_btn_morepay = 2131099660;
		public static final int penglai_btn_morepay_with_prefer = 2131099661;
		public static final int penglai_btn_no = 2131099659;
		public static final int penglai_btn_ok = 2131099658;
		public static final int penglai_btn_password = 2131099675;
		public static final int penglai_btn_smspay = 2131099663;
		public static final int penglai_dialog_sms_paying = 2131099652;
		public static final int penglai_dialog_sms_payingvalue = 2131099653;
		public static final int penglai_getorder_content = 2131099651;
		public static final int penglai_getorder_title = 2131099650;
		public static final int penglai_hint_cardvalue = 2131099690;
		public static final int penglai_input_form_error = 2131099680;
		public static final int penglai_intro = 2131099649;
		public static final int penglai_kq_notice = 2131099686;
		public static final int penglai_mis_function = 2131099676;
		public static final int penglai_mis_plug_content = 2131099655;
		public static final int penglai_mis_value = 2131099677;
		public static final int penglai_notification_auth_error = 2131099688;
		public static final int penglai_notification_net_error = 2131099687;
		public static final int penglai_notification_server_error = 2131099689;
		public static final int penglai_request_order_fail = 2131099691;
		public static final int penglai_service_no_sms = 2131099682;
		public static final int penglai_service_number = 2131099657;
		public static final int penglai_sms_sent_fail = 2131099684;
		public static final int penglai_sms_sent_succ = 2131099683;
		public static final int penglai_sms_sent_waiting = 2131099685;
		public static final int penglai_title = 2131099648;
		public static final int penglai_toast_check_network = 2131099671;
		public static final int penglai_toast_sim_card_not_ready = 2131099667;
		public static final int penglai_txt_edit_phonenumber = 2131099669;
		public static final int penglai_txt_paytype_choose = 2131099666;
		public static final int penglai_txt_price = 2131099670;
		public static final int penglai_txt_tips = 2131099662;
		public static final int penglai_txt_unknow = 2131099668;
		public static final int penglai_value_less_err = 2131099679;
		public static final int penglai_value_not_engough = 2131099681;
		public static final int penglai_value_range_err = 2131099678;
		public static final int penglai_warning = 2131099654;
	}

	public static final class style {
		public static final int activityTheme = 2131165185;
		public static final int dialog = 2131165184;
	}
}
