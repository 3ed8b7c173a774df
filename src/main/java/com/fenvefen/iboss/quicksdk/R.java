package com.fenvefen.iboss.quicksdk;

public final class R {
    public static final class color {
        public static final int penglai_red=0x7f040001;
        public static final int transparent=0x7f040000;
    }
    public static final class dimen {
        public static final int penglai_btn_morepay_height_land=0x7f050007;
        public static final int penglai_btn_morepay_height_port=0x7f050005;
        public static final int penglai_btn_morepay_offset_land=0x7f050008;
        public static final int penglai_btn_morepay_offset_port=0x7f050006;
        public static final int penglai_card_input_height=0x7f05000d;
        public static final int penglai_card_input_width_port=0x7f05000e;
        public static final int penglai_content_offset=0x7f050009;
        public static final int penglai_payment_bottom_height=0x7f05000a;
        public static final int penglai_payment_game_icon_size_land=0x7f050004;
        public static final int penglai_payment_game_icon_size_port=0x7f050003;
        public static final int penglai_payment_title_height=0x7f050000;
        public static final int penglai_payment_title_text_size=0x7f050002;
        public static final int penglai_payment_title_width=0x7f050001;
        public static final int penglai_provider_logo_height=0x7f05000b;
        public static final int penglai_provider_logo_width=0x7f05000c;
    }
    public static final class drawable {
        public static final int penglai_bg=0x7f020001;
        public static final int penglai_btn_arrow=0x7f020002;
        public static final int penglai_btn_dropdown_normal=0x7f020003;
        public static final int penglai_btn_morepay=0x7f020004;
        public static final int penglai_btn_smspay=0x7f020005;
        public static final int penglai_default_icon=0x7f020006;
        public static final int penglai_dialog_bg=0x7f020007;
        public static final int penglai_dialog_bg2=0x7f020008;
        public static final int penglai_dialog_title=0x7f020009;
        public static final int penglai_game_frame=0x7f02000a;
        public static final int penglai_pay_content_bg=0x7f02000b;
        public static final int penglai_pay_provider_alipay=0x7f02000c;
        public static final int penglai_pay_provider_kq=0x7f02000d;
        public static final int penglai_pay_provider_kq_card=0x7f02000e;
        public static final int penglai_pay_provider_kq_card2=0x7f02000f;
        public static final int penglai_pay_provider_kq_provider=0x7f020010;
        public static final int penglai_pay_provider_kq_provider2=0x7f020011;
        public static final int penglai_pay_provider_tenpay=0x7f020012;
        public static final int penglai_pay_provider_unionpay=0x7f020013;
        public static final int penglai_provider_dianxin=0x7f020014;
        public static final int penglai_provider_liantong=0x7f020015;
        public static final int penglai_provider_yidong=0x7f020016;
        public static final int penglai_seperator=0x7f020017;
        public static final int penglai_title=0x7f020018;
        public static final int penglai_title_icon=0x7f020019;
        public static final int penglai_update_content_bg=0x7f02001a;
    }
    public static final class id {
        public static final int aliPayment=0x7f08000a;
        public static final int cardkey=0x7f08001e;
        public static final int cardnum=0x7f08001c;
        public static final int change2multi=0x7f080021;
        public static final int change2sms=0x7f080011;
        public static final int contentlayout=0x7f080024;
        public static final int contentlayout02=0x7f080002;
        public static final int game_icon01=0x7f080025;
        public static final int game_icon02=0x7f080003;
        public static final int game_name01=0x7f080026;
        public static final int game_name02=0x7f080004;
        public static final int item_name01=0x7f080027;
        public static final int item_name02=0x7f080005;
        public static final int item_total_fee01=0x7f080028;
        public static final int item_total_fee02=0x7f080006;
        public static final int land_txt01=0x7f080017;
        public static final int land_txt02=0x7f080019;
        public static final int land_txt03=0x7f08001b;
        public static final int land_txt04=0x7f08001d;
        public static final int line01=0x7f080007;
        public static final int line1=0x7f080023;
        public static final int line2=0x7f080029;
        public static final int message=0x7f080012;
        public static final int multiPaymentCenter=0x7f080001;
        public static final int multi_txt=0x7f080022;
        public static final int order_prefer_tips=0x7f080010;
        public static final int order_tips_content=0x7f08000f;
        public static final int pay_content02=0x7f080008;
        public static final int penglai_install=0x7f080014;
        public static final int penglai_update_content=0x7f080013;
        public static final int penglai_update_title=0x7f080015;
        public static final int price_content=0x7f08002b;
        public static final int price_txt=0x7f08002c;
        public static final int provider_icon01=0x7f08002a;
        public static final int quickPayment=0x7f08000d;
        public static final int quickPaymentProvider=0x7f08000c;
        public static final int smsPayment=0x7f08002d;
        public static final int smsPaymentCenter=0x7f080020;
        public static final int submit=0x7f08001f;
        public static final int tenPayment=0x7f08000b;
        public static final int txt_pay_content02=0x7f080009;
        public static final int type=0x7f080018;
        public static final int unionPayment=0x7f08000e;
        public static final int update_title=0x7f080016;
        public static final int value=0x7f08001a;
    }
    public static final class layout {
        public static final int multi_payment_center=0x7f030001;
        public static final int payment_bottom=0x7f030002;
        public static final int payment_center=0x7f030003;
        public static final int payment_sms_waiting=0x7f030004;
        public static final int payment_title=0x7f030005;
        public static final int payment_update_dialog=0x7f030006;
        public static final int quickpay_order=0x7f030007;
        public static final int sms_payment_center=0x7f030008;
        public static final int usercenter_login_dialog=0x7f030009;
    }
    public static final class string {
        public static final int alipay_name=0x7f060008;
        public static final int penglai_alert_dangerous_btn=0x7f06002d;
        public static final int penglai_alert_dangerous_content=0x7f06002c;
        public static final int penglai_btn_back_sms=0x7f060011;
        public static final int penglai_btn_cardnumber=0x7f06001a;
        public static final int penglai_btn_cardtype=0x7f060018;
        public static final int penglai_btn_cardvalue=0x7f060019;
        public static final int penglai_btn_enterpay=0x7f060010;
        public static final int penglai_btn_morepay=0x7f06000c;
        public static final int penglai_btn_morepay_with_prefer=0x7f06000d;
        public static final int penglai_btn_no=0x7f06000b;
        public static final int penglai_btn_ok=0x7f06000a;
        public static final int penglai_btn_password=0x7f06001b;
        public static final int penglai_btn_smspay=0x7f06000f;
        public static final int penglai_dialog_sms_paying=0x7f060004;
        public static final int penglai_dialog_sms_payingvalue=0x7f060005;
        public static final int penglai_getorder_content=0x7f060003;
        public static final int penglai_getorder_title=0x7f060002;
        public static final int penglai_hint_cardvalue=0x7f06002a;
        public static final int penglai_input_form_error=0x7f060020;
        public static final int penglai_intro=0x7f060001;
        public static final int penglai_kq_notice=0x7f060026;
        public static final int penglai_mis_function=0x7f06001c;
        public static final int penglai_mis_plug_content=0x7f060007;
        public static final int penglai_mis_value=0x7f06001d;
        public static final int penglai_notification_auth_error=0x7f060028;
        public static final int penglai_notification_net_error=0x7f060027;
        public static final int penglai_notification_server_error=0x7f060029;
        public static final int penglai_request_order_fail=0x7f06002b;
        public static final int penglai_service_no_sms=0x7f060022;
        public static final int penglai_service_number=0x7f060009;
        public static final int penglai_sms_sent_fail=0x7f060024;
        public static final int penglai_sms_sent_succ=0x7f060023;
        public static final int penglai_sms_sent_waiting=0x7f060025;
        public static final int penglai_title=0x7f060000;
        public static final int penglai_toast_check_network=0x7f060017;
        public static final int penglai_toast_sim_card_not_ready=0x7f060013;
        public static final int penglai_txt_edit_phonenumber=0x7f060015;
        public static final int penglai_txt_paytype_choose=0x7f060012;
        public static final int penglai_txt_price=0x7f060016;
        public static final int penglai_txt_tips=0x7f06000e;
        public static final int penglai_txt_unknow=0x7f060014;
        public static final int penglai_value_less_err=0x7f06001f;
        public static final int penglai_value_not_engough=0x7f060021;
        public static final int penglai_value_range_err=0x7f06001e;
        public static final int penglai_warning=0x7f060006;
    }
    public static final class style {
        public static final int dialog=0x7f070000;
    }
}
