package com.renredor.newwakadiri;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
  private R() {}

  public static final class color {
    public static int bottomNavigationBackground=0x7f050022;
    public static int bottomNavigationSelectedColor=0x7f050023;
    public static int bottomNavigationTextColor=0x7f050024;
    public static int bottomNavigationTintColor=0x7f050025;
    public static int bottom_navigation_color=0x7f050026;
    public static int colorAccent=0x7f050035;
    public static int colorLightDark=0x7f050036;
    public static int colorPrimary=0x7f050037;
    public static int colorPrimaryDark=0x7f050038;
    public static int contentBodyColor=0x7f05003a;
    public static int contentStatusBar=0x7f05003b;
    public static int contentTextColor=0x7f05003c;
    public static int darkTextColor=0x7f05003d;
    public static int designMainColor=0x7f05003e;
    public static int frutorial_title=0x7f05006d;
    public static int gradientLightBlue=0x7f05006e;
    public static int gradientLightGreen=0x7f05006f;
    public static int gradientLightOrange=0x7f050070;
    public static int gradientLightOrange2=0x7f050071;
    public static int gradientLightYellow=0x7f050072;
    public static int gradientLightYellow2=0x7f050073;
    public static int gradientOrange=0x7f050074;
    public static int gradientOrange3=0x7f050075;
    public static int gradientViolet=0x7f050076;
    public static int ic_launcher_background=0x7f05007a;
    public static int imageBorderColor=0x7f05007b;
    public static int login_bk_color=0x7f05007c;
    public static int miniTitleColor=0x7f0502d4;
    public static int primaryTextColor=0x7f05030e;
    public static int register_bk_color=0x7f050317;
    public static int statusBarColor=0x7f05031e;
    public static int themeColor=0x7f050325;
    public static int whiteBodyColor=0x7f050328;
    public static int whiteTextColor=0x7f050329;

    private color() {}
  }

  public static final class dimen {
    public static int activity_horizontal_margin=0x7f060051;
    public static int activity_vertical_margin=0x7f060052;
    public static int card_margin=0x7f060054;
    public static int fab_margin=0x7f060093;
    public static int frutorial_title=0x7f060097;
    public static int headerMoreTextSize=0x7f060098;
    public static int headerTextSize=0x7f060099;
    public static int loginViewsMargin=0x7f0600a4;
    public static int nav_header_height=0x7f060314;
    public static int nav_header_vertical_spacing=0x7f060315;
    public static int newsMoreTextSize=0x7f060316;
    public static int normalPadding=0x7f060317;

    private dimen() {}
  }

  public static final class drawable {
    public static int acc=0x7f070078;
    public static int add_loan=0x7f070079;
    public static int avatar=0x7f07007a;
    public static int border=0x7f07007d;
    public static int btn=0x7f07007e;
    public static int button_background_blue=0x7f070087;
    public static int button_background_green=0x7f070088;
    public static int button_background_red=0x7f070089;
    public static int button_background_save=0x7f07008a;
    public static int calc=0x7f07008b;
    public static int coins=0x7f07008c;
    public static int comm=0x7f07008d;
    public static int dwnld=0x7f070093;
    public static int edit=0x7f070094;
    public static int gradient=0x7f070095;
    public static int gradient_background=0x7f070096;
    public static int gradient_background_lns=0x7f070097;
    public static int gradient_background_mno=0x7f070098;
    public static int gradient_background_sha=0x7f070099;
    public static int gradient_background_svs=0x7f07009a;
    public static int guarantors=0x7f07009b;
    public static int header_gradient=0x7f07009c;
    public static int header_top=0x7f07009d;
    public static int headrow=0x7f07009e;
    public static int home_gradient_maths=0x7f07009f;
    public static int ic_account=0x7f0700a0;
    public static int ic_account_=0x7f0700a1;
    public static int ic_action_name=0x7f0700a2;
    public static int ic_add_news=0x7f0700a3;
    public static int ic_adv=0x7f0700a4;
    public static int ic_attach_file=0x7f0700a6;
    public static int ic_back_img=0x7f0700a7;
    public static int ic_camera=0x7f0700ae;
    public static int ic_delete_black_24dp=0x7f0700b1;
    public static int ic_email=0x7f0700b3;
    public static int ic_email2=0x7f0700b4;
    public static int ic_exit_=0x7f0700b5;
    public static int ic_expand_less=0x7f0700b6;
    public static int ic_expand_more=0x7f0700b7;
    public static int ic_home=0x7f0700b8;
    public static int ic_image_=0x7f0700b9;
    public static int ic_launcher_background=0x7f0700bb;
    public static int ic_launcher_foreground=0x7f0700bc;
    public static int ic_lns=0x7f0700bd;
    public static int ic_loan=0x7f0700be;
    public static int ic_local_atm_black_24dp=0x7f0700bf;
    public static int ic_meno=0x7f0700c3;
    public static int ic_menu_manage=0x7f0700c4;
    public static int ic_menu_send=0x7f0700c5;
    public static int ic_nextkin=0x7f0700ca;
    public static int ic_pass=0x7f0700cb;
    public static int ic_password=0x7f0700cc;
    public static int ic_payment=0x7f0700cd;
    public static int ic_person=0x7f0700ce;
    public static int ic_person_add=0x7f0700cf;
    public static int ic_persons=0x7f0700d0;
    public static int ic_phone=0x7f0700d1;
    public static int ic_phone1=0x7f0700d2;
    public static int ic_phone2=0x7f0700d3;
    public static int ic_register_hero=0x7f0700d4;
    public static int ic_right_icon=0x7f0700d5;
    public static int ic_search=0x7f0700d6;
    public static int ic_settings=0x7f0700d8;
    public static int ic_side_bg=0x7f0700d9;
    public static int ic_tab=0x7f0700da;
    public static int ic_user=0x7f0700db;
    public static int image=0x7f0700dc;
    public static int left_logo=0x7f0700de;
    public static int loader1=0x7f0700df;
    public static int loan=0x7f0700e0;
    public static int loans=0x7f0700e1;
    public static int logo=0x7f0700e2;
    public static int logo3=0x7f0700e3;
    public static int mpesa=0x7f0700f9;
    public static int news=0x7f070120;
    public static int payment=0x7f07012e;
    public static int pdf=0x7f07012f;
    public static int pr_loan=0x7f070130;
    public static int refer_earn=0x7f070131;
    public static int rotate=0x7f070132;
    public static int savings=0x7f070133;
    public static int schedule=0x7f070134;
    public static int search=0x7f070135;
    public static int send=0x7f070136;
    public static int share_cap=0x7f070138;
    public static int share_dep=0x7f070139;
    public static int side_nav_bar=0x7f07013a;
    public static int textfaint=0x7f07013c;
    public static int textrow=0x7f07013d;

    private drawable() {}
  }

  public static final class id {
    public static int Imageprev=0x7f080006;
    public static int GrRel_Head=0x7f080005;
    public static int action_settings=0x7f080046;
    public static int btnClose=0x7f080068;
    public static int card_gchat_message_me=0x7f08006d;
    public static int card_gchat_message_other=0x7f08006e;
    public static int cdvComment=0x7f080070;
    public static int cdvProfile=0x7f080071;
    public static int cirRegisterButton=0x7f08007d;
    public static int cvAcc=0x7f080095;
    public static int drawer_layout=0x7f0800b2;
    public static int edAmount=0x7f0800b8;
    public static int edCPassword=0x7f0800b9;
    public static int edCnPassword=0x7f0800ba;
    public static int edNPassword=0x7f0800bb;
    public static int edPrd=0x7f0800bc;
    public static int editTextEmail=0x7f0800be;
    public static int editTextIdNo=0x7f0800bf;
    public static int editTextMobile=0x7f0800c0;
    public static int editTextName=0x7f0800c1;
    public static int editTextNumber=0x7f0800c2;
    public static int editTextPassword=0x7f0800c3;
    public static int editTextPhone=0x7f0800c4;
    public static int editTextStatus=0x7f0800c5;
    public static int edtAmount=0x7f0800c8;
    public static int edtCompany=0x7f0800c9;
    public static int edtDetail=0x7f0800ca;
    public static int edtEmail=0x7f0800cb;
    public static int edtGuarantor=0x7f0800cc;
    public static int edtIdNo=0x7f0800cd;
    public static int edtMobile=0x7f0800ce;
    public static int edtMsg=0x7f0800cf;
    public static int edtName=0x7f0800d0;
    public static int edtOccupation=0x7f0800d1;
    public static int edtPassword=0x7f0800d2;
    public static int edtPeriod=0x7f0800d3;
    public static int edtReason=0x7f0800d4;
    public static int edtTitle=0x7f0800d5;
    public static int icrCancelButton=0x7f080104;
    public static int icrDeleteButton=0x7f080105;
    public static int icrLoginButton=0x7f080106;
    public static int icrSaveButton=0x7f080107;
    public static int image_gchat_profile_other=0x7f08010d;
    public static int imageView=0x7f08010c;
    public static int imgAdd=0x7f08010e;
    public static int imgAttach=0x7f08010f;
    public static int imgCal=0x7f080110;
    public static int imgCalc=0x7f080111;
    public static int imgCamera=0x7f080112;
    public static int imgComment=0x7f080113;
    public static int imgData=0x7f080114;
    public static int imgDelete=0x7f080115;
    public static int imgDetail=0x7f080116;
    public static int imgDisplay=0x7f080117;
    public static int imgDld=0x7f080118;
    public static int imgFile=0x7f080119;
    public static int imgHeader=0x7f08011a;
    public static int imgLink=0x7f08011b;
    public static int imgMore=0x7f08011c;
    public static int imgPdf=0x7f08011d;
    public static int imgPict=0x7f08011e;
    public static int imgProfile=0x7f08011f;
    public static int imgSend=0x7f080120;
    public static int layout_gchat_container_me=0x7f08012d;
    public static int layout_gchat_container_other=0x7f08012e;
    public static int lnAcc=0x7f080137;
    public static int lnAccHd=0x7f080138;
    public static int lnAccHld=0x7f080139;
    public static int lnNews=0x7f08013a;
    public static int lnUser=0x7f08013b;
    public static int lyAdd=0x7f08013c;
    public static int lyDld=0x7f08013d;
    public static int lyGua=0x7f08013e;
    public static int lyImage=0x7f08013f;
    public static int lyImg=0x7f080140;
    public static int lyLink=0x7f080141;
    public static int lyMore=0x7f080142;
    public static int lyMore_=0x7f080143;
    public static int lySend=0x7f080144;
    public static int lyText=0x7f080145;
    public static int lyUser=0x7f080146;
    public static int lyVid=0x7f080147;
    public static int myLinearLayout=0x7f080184;
    public static int nav_manage=0x7f080185;
    public static int nav_nextofkin=0x7f080186;
    public static int nav_pass=0x7f080187;
    public static int nav_profile=0x7f080188;
    public static int nav_view=0x7f080189;
    public static int navigation=0x7f08018a;
    public static int navigationAccount=0x7f08018b;
    public static int navigationHome=0x7f08018c;
    public static int navigationLoan=0x7f08018d;
    public static int navigationMenu=0x7f08018e;
    public static int navigationPayment=0x7f08018f;
    public static int pbRotate=0x7f0801bf;
    public static int rcyAcc=0x7f0801ca;
    public static int rcyAccShed=0x7f0801cb;
    public static int rcyGuarantor=0x7f0801cc;
    public static int rcyMsg=0x7f0801cd;
    public static int rlNews=0x7f0801d5;
    public static int textInputEmail=0x7f080226;
    public static int textInputIdNo=0x7f080227;
    public static int textInputMobile=0x7f080228;
    public static int textInputName=0x7f080229;
    public static int textInputNumber=0x7f08022a;
    public static int textInputPassword=0x7f08022b;
    public static int textInputStatus=0x7f08022c;
    public static int text_gchat_date_other=0x7f080231;
    public static int text_gchat_user_other=0x7f080232;
    public static int toolbar=0x7f080241;
    public static int txtAccount=0x7f080250;
    public static int txtAmnt=0x7f080251;
    public static int txtBal=0x7f080252;
    public static int txtBalInt=0x7f080253;
    public static int txtBalPr=0x7f080254;
    public static int txtBalTot=0x7f080255;
    public static int txtCPassword=0x7f080256;
    public static int txtCnPassword=0x7f080257;
    public static int txtComments=0x7f080258;
    public static int txtCompany=0x7f080259;
    public static int txtCredit=0x7f08025a;
    public static int txtCreditInt=0x7f08025b;
    public static int txtCreditPr=0x7f08025c;
    public static int txtCreditTot=0x7f08025d;
    public static int txtDate=0x7f08025e;
    public static int txtDebit=0x7f08025f;
    public static int txtDebitInt=0x7f080260;
    public static int txtDebitPr=0x7f080261;
    public static int txtDebitTot=0x7f080262;
    public static int txtDetails=0x7f080263;
    public static int txtEmail=0x7f080264;
    public static int txtFormula=0x7f080265;
    public static int txtGr=0x7f080266;
    public static int txtGrTot=0x7f080267;
    public static int txtGuar=0x7f080268;
    public static int txtGuarantor=0x7f080269;
    public static int txtHeader=0x7f08026a;
    public static int txtIdNo=0x7f08026b;
    public static int txtLink=0x7f08026c;
    public static int txtLoan=0x7f08026d;
    public static int txtMin=0x7f08026e;
    public static int txtMobile=0x7f08026f;
    public static int txtMsg=0x7f080270;
    public static int txtMsgs=0x7f080271;
    public static int txtNPassword=0x7f080272;
    public static int txtName=0x7f080273;
    public static int txtNo=0x7f080274;
    public static int txtOccupation=0x7f080275;
    public static int txtPassword=0x7f080276;
    public static int txtPrd=0x7f080277;
    public static int txtRate=0x7f080278;
    public static int txtTime=0x7f080279;
    public static int txtTotGua=0x7f08027a;
    public static int txtUser=0x7f08027b;
    public static int vidDetail=0x7f080283;

    private id() {}
  }

  public static final class layout {
    public static int activity_account=0x7f0b001c;
    public static int activity_account_list=0x7f0b001d;
    public static int activity_account_list_sched=0x7f0b001e;
    public static int activity_activation_code=0x7f0b001f;
    public static int activity_change_passwd=0x7f0b0020;
    public static int activity_full_screen_image=0x7f0b0021;
    public static int activity_guarantors=0x7f0b0022;
    public static int activity_loan=0x7f0b0023;
    public static int activity_loan_calc=0x7f0b0024;
    public static int activity_loan_new=0x7f0b0025;
    public static int activity_login=0x7f0b0026;
    public static int activity_main=0x7f0b0027;
    public static int activity_message=0x7f0b0028;
    public static int activity_msg_members=0x7f0b0029;
    public static int activity_news=0x7f0b002a;
    public static int activity_next_of_kin=0x7f0b002b;
    public static int activity_payment=0x7f0b002c;
    public static int activity_profile=0x7f0b002d;
    public static int activity_register=0x7f0b002e;
    public static int app_bar_account=0x7f0b002f;
    public static int app_bar_account_list=0x7f0b0030;
    public static int app_bar_account_list_sched=0x7f0b0031;
    public static int app_bar_change_passwd=0x7f0b0032;
    public static int app_bar_guarantors=0x7f0b0033;
    public static int app_bar_loan=0x7f0b0034;
    public static int app_bar_loan_calc=0x7f0b0035;
    public static int app_bar_loan_new=0x7f0b0036;
    public static int app_bar_main=0x7f0b0037;
    public static int app_bar_message=0x7f0b0038;
    public static int app_bar_msg_members=0x7f0b0039;
    public static int app_bar_news=0x7f0b003a;
    public static int app_bar_next_of_kin=0x7f0b003b;
    public static int app_bar_payments=0x7f0b003c;
    public static int card_main=0x7f0b003d;
    public static int card_main_sub=0x7f0b003e;
    public static int content_account=0x7f0b003f;
    public static int content_account_list=0x7f0b0040;
    public static int content_account_sched=0x7f0b0041;
    public static int content_change_passwd=0x7f0b0042;
    public static int content_guarantors=0x7f0b0043;
    public static int content_loan=0x7f0b0044;
    public static int content_loan_calc=0x7f0b0045;
    public static int content_loan_new=0x7f0b0046;
    public static int content_main=0x7f0b0047;
    public static int content_message=0x7f0b0048;
    public static int content_msg_members=0x7f0b0049;
    public static int content_news=0x7f0b004a;
    public static int content_next_of_kin=0x7f0b004b;
    public static int content_payment=0x7f0b004c;
    public static int content_sub_account=0x7f0b004d;
    public static int content_sub_account_list=0x7f0b004e;
    public static int content_sub_account_sched=0x7f0b004f;
    public static int content_sub_gouarantor=0x7f0b0050;
    public static int content_sub_loan=0x7f0b0051;
    public static int content_sub_loan_new=0x7f0b0052;
    public static int content_sub_message=0x7f0b0053;
    public static int content_sub_message_rec=0x7f0b0054;
    public static int content_sub_msg_members=0x7f0b0055;
    public static int content_sub_next_of_kin=0x7f0b0056;
    public static int content_sub_payment=0x7f0b0057;
    public static int guarant_change=0x7f0b0068;
    public static int nav_header_main=0x7f0b009e;
    public static int select_image=0x7f0b00a8;

    private layout() {}
  }

  public static final class menu {
    public static int activity_main_drawer=0x7f0d0000;
    public static int main=0x7f0d0001;
    public static int master_bottom_navigation=0x7f0d0002;

    private menu() {}
  }

  public static final class mipmap {
    public static int ic_launcher=0x7f0e0000;
    public static int ic_launcher_foreground=0x7f0e0001;
    public static int ic_launcher_round=0x7f0e0002;

    private mipmap() {}
  }

  public static final class string {
    public static int account=0x7f10001b;
    public static int action_settings=0x7f10001c;
    public static int app_name=0x7f10001e;
    public static int home=0x7f100037;
    public static int loans=0x7f10003a;
    public static int login_email_hint=0x7f10003b;
    public static int login_password_hint=0x7f10003c;
    public static int menu=0x7f100063;
    public static int navigation_drawer_close=0x7f1000a2;
    public static int navigation_drawer_open=0x7f1000a3;
    public static int payments=0x7f1000a9;

    private string() {}
  }

  public static final class style {
    public static int AppTheme=0x7f11000b;
    public static int AppTheme_AppBarOverlay=0x7f11000c;
    public static int AppTheme_NoActionBar=0x7f11000d;
    public static int AppTheme_PopupOverlay=0x7f11000e;
    public static int Base_Theme_WakadiriSacco=0x7f11007c;
    public static int CancelButton=0x7f110124;
    public static int DeleteButton=0x7f110128;
    public static int SaveButton=0x7f11015c;
    public static int Theme_WakadiriSacco=0x7f11027c;
    public static int homeCardImage=0x7f11046f;
    public static int loginButton=0x7f110470;
    public static int modifiedEditText=0x7f110471;
    public static int parent=0x7f110472;
    public static int parent_contentLayout=0x7f110473;
    public static int spinnerHintText=0x7f110474;
    public static int viewParent=0x7f110475;
    public static int viewParent_headerText=0x7f110476;
    public static int viewParent_headerText_AccountCardTitle=0x7f110477;
    public static int viewParent_headerText_HomeCardTitle=0x7f110478;
    public static int viewParent_headerText_NoMode=0x7f110479;
    public static int viewParent_headerText_contentAmDet=0x7f11047a;
    public static int viewParent_headerText_contentAmDet_=0x7f11047b;
    public static int viewParent_headerText_contentAmHD=0x7f11047c;
    public static int viewParent_headerText_contentAmount=0x7f11047d;
    public static int viewParent_headerText_contentText=0x7f11047e;
    public static int viewParent_headerText_homeCardContent=0x7f11047f;
    public static int viewParent_headerText_homeCardDet=0x7f110480;

    private style() {}
  }

  public static final class xml {
    public static int backup_rules=0x7f120000;
    public static int data_extraction_rules=0x7f120001;

    private xml() {}
  }
}
