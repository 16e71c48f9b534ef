package com.lantebex.sensitivity.menumod;

public final class R {
  private R() {}

  public static final class anim {
    public static final int fade_in = 0x7f01001c;

    public static final int fade_out = 0x7f01001d;

    private anim() {}
  }

  public static final class color {
    public static final int active_seekbar_color = 0x7f06001b;

    public static final int bg = 0x7f060040;

    public static final int bg2 = 0x7f060041;

    public static final int bg_drk = 0x7f060042;

    public static final int black = 0x7f060043;

    public static final int btn = 0x7f06004e;

    public static final int btn1 = 0x7f06004f;

    public static final int btn2 = 0x7f060050;

    public static final int btn_light = 0x7f060051;

    public static final int color1 = 0x7f060058;

    public static final int color10 = 0x7f060059;

    public static final int color11 = 0x7f06005a;

    public static final int color12 = 0x7f06005b;

    public static final int color2 = 0x7f06005c;

    public static final int color3 = 0x7f06005d;

    public static final int color4 = 0x7f06005e;

    public static final int color5 = 0x7f06005f;

    public static final int color6 = 0x7f060060;

    public static final int color7 = 0x7f060061;

    public static final int color8 = 0x7f060062;

    public static final int color9 = 0x7f060063;

    public static final int disabled_seekbar_color = 0x7f060099;

    public static final int later_color = 0x7f0600a0;

    public static final int txt = 0x7f0602c2;

    public static final int white = 0x7f0602c3;

    private color() {}
  }

  public static final class dimen {
    public static final int banner_height = 0x7f07007d;

    private dimen() {}
  }

  public static final class drawable {
    public static final int ac80 = 0x7f080082;

    public static final int adaptability = 0x7f080083;

    public static final int aim = 0x7f080084;

    public static final int ak = 0x7f080085;

    public static final int alert = 0x7f0800b2;

    public static final int anyphone = 0x7f0800b3;

    public static final int apelapato = 0x7f0800b4;

    public static final int axe = 0x7f08010b;

    public static final int b2k = 0x7f08010c;

    public static final int blt_ic = 0x7f08010d;

    public static final int circle_btn = 0x7f080116;

    public static final int color_item_background = 0x7f080117;

    public static final int colors_ic = 0x7f080118;

    public static final int communication = 0x7f08012c;

    public static final int cover = 0x7f08012d;

    public static final int custom_toast_background = 0x7f08012e;

    public static final int deserteagle = 0x7f08012f;

    public static final int dgl = 0x7f080135;

    public static final int dialog_bg = 0x7f080136;

    public static final int dialog_bg_drk = 0x7f080137;

    public static final int exit_ic = 0x7f080138;

    public static final int groza = 0x7f08013b;

    public static final int huwi = 0x7f08013c;

    public static final int ic_back = 0x7f08013e;

    public static final int ic_close = 0x7f080141;

    public static final int ic_crosshair_default = 0x7f080142;

    public static final int ic_crosshair_example = 0x7f080143;

    public static final int ic_crosshair_example10 = 0x7f080144;

    public static final int ic_crosshair_example2 = 0x7f080145;

    public static final int ic_crosshair_example3 = 0x7f080146;

    public static final int ic_crosshair_example4 = 0x7f080147;

    public static final int ic_crosshair_example5 = 0x7f080148;

    public static final int ic_crosshair_example6 = 0x7f080149;

    public static final int ic_crosshair_example7 = 0x7f08014a;

    public static final int ic_crosshair_example8 = 0x7f08014b;

    public static final int ic_crosshair_example9 = 0x7f08014c;

    public static final int ic_launcher_background = 0x7f08014e;

    public static final int ic_launcher_foreground = 0x7f08014f;

    public static final int ic_rate = 0x7f080158;

    public static final int ic_swipe = 0x7f08015a;

    public static final int img_menu = 0x7f08015b;

    public static final int landing = 0x7f08015c;

    public static final int leadout = 0x7f08015d;

    public static final int list_item_bg = 0x7f08015e;

    public static final int logo = 0x7f08015f;

    public static final int m1014 = 0x7f080160;

    public static final int m1887 = 0x7f080161;

    public static final int m4 = 0x7f08016d;

    public static final int m4a = 0x7f08016e;

    public static final int m_ic = 0x7f08016f;

    public static final int map = 0x7f080170;

    public static final int mobile_ic = 0x7f08017b;

    public static final int movement = 0x7f08017c;

    public static final int mp4 = 0x7f08017d;

    public static final int mp40 = 0x7f08017e;

    public static final int mp5 = 0x7f08017f;

    public static final int nubro = 0x7f0801b2;

    public static final int opo = 0x7f0801b3;

    public static final int p90 = 0x7f0801b4;

    public static final int pco = 0x7f0801b5;

    public static final int privacy_ic = 0x7f0801b6;

    public static final int progress_bar_bg = 0x7f0801b7;

    public static final int raisatar = 0x7f0801b8;

    public static final int rate_ic = 0x7f0801b9;

    public static final int resources = 0x7f0801ba;

    public static final int rlme = 0x7f0801bb;

    public static final int rog = 0x7f0801bc;

    public static final int rounded_button = 0x7f0801bd;

    public static final int ruok = 0x7f0801be;

    public static final int scar = 0x7f0801bf;

    public static final int settings_ic = 0x7f0801c0;

    public static final int share_ic = 0x7f0801c1;

    public static final int shtgn = 0x7f0801c2;

    public static final int sks = 0x7f0801c3;

    public static final int smsng = 0x7f0801c4;

    public static final int spas12 = 0x7f0801c5;

    public static final int svd = 0x7f0801c6;

    public static final int thompson = 0x7f0801c8;

    public static final int tips_ic = 0x7f0801c9;

    public static final int tools_ic = 0x7f0801ca;

    public static final int twosidegamers = 0x7f0801cd;

    public static final int ump = 0x7f0801ce;

    public static final int vincenzo = 0x7f0801cf;

    public static final int white444 = 0x7f0801d0;

    public static final int whiteff = 0x7f0801d1;

    public static final int woodpecker = 0x7f0801d2;

    public static final int xiomi = 0x7f0801d3;

    public static final int xm8 = 0x7f0801d4;

    private drawable() {}
  }

  public static final class id {
    public static final int adLayout = 0x7f0a0048;

    public static final int app_name = 0x7f0a0083;

    public static final int blnBtns = 0x7f0a00a8;

    public static final int btnRateNow = 0x7f0a00b4;

    public static final int cardCloseApp = 0x7f0a00ba;

    public static final int cardPrivacy = 0x7f0a00bb;

    public static final int cardRateUs = 0x7f0a00bc;

    public static final int cardShareApp = 0x7f0a00bd;

    public static final int cd_ar = 0x7f0a00bf;

    public static final int cd_cross = 0x7f0a00c0;

    public static final int cd_one = 0x7f0a00c1;

    public static final int cd_sht = 0x7f0a00c2;

    public static final int cd_smg = 0x7f0a00c3;

    public static final int changeColorButton = 0x7f0a00cc;

    public static final int colorPreview = 0x7f0a00d7;

    public static final int cstm_sensi = 0x7f0a00e4;

    public static final int custom_toast = 0x7f0a00e8;

    public static final int cvStart = 0x7f0a00ea;

    public static final int cv_top = 0x7f0a00eb;

    public static final int device_android = 0x7f0a00fa;

    public static final int device_brand = 0x7f0a00fb;

    public static final int device_cpu = 0x7f0a00fc;

    public static final int device_model = 0x7f0a00fd;

    public static final int device_ram = 0x7f0a00fe;

    public static final int get_info = 0x7f0a013b;

    public static final int gridLayout = 0x7f0a0141;

    public static final int iconExit = 0x7f0a014c;

    public static final int iconImageView = 0x7f0a014d;

    public static final int iconPrivacy = 0x7f0a014e;

    public static final int iconRateUs = 0x7f0a014f;

    public static final int iconRecyclerView = 0x7f0a0150;

    public static final int iconShare = 0x7f0a0151;

    public static final int img_back = 0x7f0a015a;

    public static final int img_more = 0x7f0a015b;

    public static final int lnInfo = 0x7f0a0174;

    public static final int lnOnetap = 0x7f0a0175;

    public static final int lnSeekBars = 0x7f0a0176;

    public static final int lnSliders = 0x7f0a0177;

    public static final int ln_logo = 0x7f0a0178;

    public static final int logo = 0x7f0a0179;

    public static final int opacitySeekBar = 0x7f0a01d5;

    public static final int overlayIconImageView = 0x7f0a01dd;

    public static final int phn_sensi = 0x7f0a01ea;

    public static final int pro_tips = 0x7f0a01ef;

    public static final int progressBar = 0x7f0a01f0;

    public static final int psListView = 0x7f0a01f3;

    public static final int resetButton = 0x7f0a01f8;

    public static final int rlClose = 0x7f0a0202;

    public static final int rlCloseDialog = 0x7f0a0203;

    public static final int rl_top = 0x7f0a0204;

    public static final int rotationSeekBar = 0x7f0a0205;

    public static final int sizeSeekBar = 0x7f0a0236;

    public static final int slider1 = 0x7f0a023a;

    public static final int slider2 = 0x7f0a023b;

    public static final int slider3 = 0x7f0a023c;

    public static final int slider4 = 0x7f0a023d;

    public static final int slider5 = 0x7f0a023e;

    public static final int slider6 = 0x7f0a023f;

    public static final int stopButton = 0x7f0a025b;

    public static final int swipe_img = 0x7f0a0261;

    public static final int textSlider1 = 0x7f0a0273;

    public static final int textSlider2 = 0x7f0a0274;

    public static final int textSlider3 = 0x7f0a0275;

    public static final int textSlider4 = 0x7f0a0276;

    public static final int textSlider5 = 0x7f0a0277;

    public static final int textSlider6 = 0x7f0a0278;

    public static final int toastText = 0x7f0a028c;

    public static final int tvRemindLater = 0x7f0a0299;

    public static final int tv_number_scan = 0x7f0a029a;

    public static final int wpn_sensi = 0x7f0a02b0;

    public static final int ytItemImage = 0x7f0a02b6;

    public static final int ytItemName = 0x7f0a02b7;

    public static final int ytItemNamedd = 0x7f0a02b8;

    public static final int ytListView = 0x7f0a02b9;

    public static final int yt_sensi = 0x7f0a02ba;

    private id() {}
  }

  public static final class layout {
    public static final int activity_ar_settings = 0x7f0d001c;

    public static final int activity_crosshair = 0x7f0d001d;

    public static final int activity_main = 0x7f0d001e;

    public static final int activity_one_tap_settings = 0x7f0d001f;

    public static final int activity_phone_info = 0x7f0d0020;

    public static final int activity_phone_settings = 0x7f0d0021;

    public static final int activity_pro_tips = 0x7f0d0022;

    public static final int activity_shtgn_settings = 0x7f0d0023;

    public static final int activity_smg_settings = 0x7f0d0024;

    public static final int activity_splash = 0x7f0d0025;

    public static final int activity_start = 0x7f0d0026;

    public static final int activity_wpns_category = 0x7f0d0027;

    public static final int activity_youtubers_settings = 0x7f0d0028;

    public static final int custom_settings_dialog = 0x7f0d003a;

    public static final int custom_toast_layout = 0x7f0d003b;

    public static final int dialog_color_selection = 0x7f0d004b;

    public static final int dialog_color_selection_item = 0x7f0d004c;

    public static final int dialog_rating = 0x7f0d004d;

    public static final int icon_item = 0x7f0d004e;

    public static final int menu_overlay = 0x7f0d0075;

    public static final int overlay_layout = 0x7f0d00a6;

    public static final int slider_dialog = 0x7f0d00aa;

    public static final int yt_item = 0x7f0d00ac;

    private layout() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 0x7f100000;

    public static final int ic_launcher_foreground = 0x7f100001;

    public static final int ic_launcher_round = 0x7f100002;

    private mipmap() {}
  }

  public static final class string {
    public static final int ac80_description = 0x7f13001b;

    public static final int adaptability_txt = 0x7f13001c;

    public static final int aim_txt = 0x7f13001d;

    public static final int ak_description = 0x7f13001e;

    public static final int alert_txt = 0x7f130055;

    public static final int app_name = 0x7f130057;

    public static final int applovin_bnr = 0x7f13005b;

    public static final int applovin_intr = 0x7f13005f;

    public static final int ar_gn = 0x7f130066;

    public static final int awm_scope = 0x7f130067;

    public static final int camera = 0x7f13006e;

    public static final int communication_txt = 0x7f130085;

    public static final int cover_txt = 0x7f130087;

    public static final int cstm_txt = 0x7f130088;

    public static final int desert_eagle_description = 0x7f130089;

    public static final int exit_the_app = 0x7f13008c;

    public static final int gcm_defaultSenderId = 0x7f130094;

    public static final int general = 0x7f130095;

    public static final int google_api_key = 0x7f130096;

    public static final int google_app_id = 0x7f130097;

    public static final int google_crash_reporting_api_key = 0x7f130098;

    public static final int google_storage_bucket = 0x7f130099;

    public static final int groza_description = 0x7f13009a;

    public static final int landing_txt = 0x7f13009e;

    public static final int leadout_txt = 0x7f13009f;

    public static final int m1014_description = 0x7f1300a4;

    public static final int m1887_description = 0x7f1300a5;

    public static final int m4a_description = 0x7f1300b1;

    public static final int m_txt = 0x7f1300b2;

    public static final int map_txt = 0x7f1300b3;

    public static final int movement_txt = 0x7f1300ca;

    public static final int mp40_description = 0x7f1300cb;

    public static final int mp5_description = 0x7f1300cc;

    public static final int one_tap = 0x7f13010d;

    public static final int p90_description = 0x7f13010e;

    public static final int phn_txt = 0x7f130117;

    public static final int privacy_policy = 0x7f130118;

    public static final int project_id = 0x7f130119;

    public static final int rate_the_app = 0x7f13011a;

    public static final int rate_txt = 0x7f13011b;

    public static final int red_dot = 0x7f13011c;

    public static final int resources_txt = 0x7f13011d;

    public static final int scar_description = 0x7f13011e;

    public static final int scop2x = 0x7f13011f;

    public static final int scop4x = 0x7f130120;

    public static final int share_the_app = 0x7f130125;

    public static final int sht_gn = 0x7f130126;

    public static final int sks_description = 0x7f130129;

    public static final int sm_g = 0x7f13012a;

    public static final int spas12_description = 0x7f13012b;

    public static final int start_btn = 0x7f13012c;

    public static final int start_tag = 0x7f13012d;

    public static final int svd_description = 0x7f13012f;

    public static final int thompson_description = 0x7f130130;

    public static final int tps_txt = 0x7f130131;

    public static final int ump_description = 0x7f130132;

    public static final int woodpecker_description = 0x7f130133;

    public static final int wpn_txt = 0x7f130134;

    public static final int xm8_description = 0x7f130135;

    public static final int yt_txt = 0x7f130136;

    private string() {}
  }

  public static final class style {
    public static final int Theme_FFH4XSENSI = 0x7f140240;

    private style() {}
  }

  public static final class xml {
    public static final int backup_rules = 0x7f160000;

    public static final int data_extraction_rules = 0x7f160001;

    private xml() {}
  }
}
