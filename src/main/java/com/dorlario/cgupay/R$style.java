/*
 * Maps each style and theme name to a fixed int identifier, using only public static final fields
 * on one final class, with no methods and no mutable state. The values run without a gap from
 * 2131361792 to 2131361949, so each of the 158 names has its own number and no two collide. Every
 * field is a primitive constant set from a literal, so Java copies the value into any class that
 * reads it at compile time; a changed number reaches those readers only after they are recompiled.
 */
package com.dorlario.cgupay;

/**
 * Members are grouped by name family in the source, but value order does not follow source order
 * across groups, so neighbours in the file are not always neighbours in value.
 */
public final class R$style {
    /**
     * This first group covers 2131361792 to 2131361804 and uses each value once, but it is not
     * listed in ascending order: cyberpay_app_main_bg (2131361796) is declared after
     * cyberpay_app_bg (2131361797).
     */
    public static final int AppBaseTheme = 2131361792;
    public static final int AppTheme = 2131361793;
    public static final int cyberpay_app_bg = 2131361797;
    public static final int cyberpay_app_main_bg = 2131361796;
    public static final int cyberpay_style_blue_notice = 2131361803;
    public static final int cyberpay_style_edittext_text_black = 2131361802;
    public static final int cyberpay_style_header_title = 2131361799;
    public static final int cyberpay_style_input_left_label_black = 2131361801;
    public static final int cyberpay_style_input_left_label_blue = 2131361800;
    public static final int cyberpay_style_red_notice = 2131361804;
    public static final int cyberpay_theme_dialog = 2131361798;
    /**
     * popAnimation (2131361794) and the next constant (2131361795) fill the space between AppTheme
     * (2131361793) and cyberpay_app_main_bg (2131361796), so the group has no missing number
     * despite its shuffled order.
     */
    public static final int popAnimation = 2131361794;
    public static final int CyberAnimation_Activity = 2131361795;
    
    /**
     * Widget takes 2131361847, one past the end of the 2131361805 to 2131361846 run declared
     * further down, so the two are adjacent in value though far apart in the file.
     */
    public static final int Widget = 2131361847;
    
    /**
     * In this family, an entry with three underscores after Sherlock usually takes the number just
     * before the entries it groups with: Sherlock___Widget_ActionBar is 2131361848 and
     * Widget_Sherlock_ActionBar starts at 2131361849. Every value from 2131361792 to 2131361949 is
     * already taken, so any new number inside that range would duplicate an existing one.
     */
    public static final int Widget_Sherlock_ActionBar = 2131361849;
    public static final int Widget_Sherlock_ActionBar_Solid = 2131361850;
    public static final int Widget_Sherlock_Light_ActionBar = 2131361851;
    public static final int Widget_Sherlock_Light_ActionBar_Solid = 2131361852;
    public static final int Widget_Sherlock_Light_ActionBar_Solid_Inverse = 2131361853;
    public static final int Widget_Sherlock_ActionBar_TabView = 2131361854;
    public static final int Widget_Sherlock_Light_ActionBar_TabView = 2131361855;
    public static final int Widget_Sherlock_Light_ActionBar_TabView_Inverse = 2131361856;
    public static final int Widget_Sherlock_ActionBar_TabBar = 2131361857;
    public static final int Widget_Sherlock_Light_ActionBar_TabBar = 2131361858;
    public static final int Widget_Sherlock_Light_ActionBar_TabBar_Inverse = 2131361859;
    public static final int Widget_Sherlock_ActionBar_TabText = 2131361860;
    public static final int Widget_Sherlock_Light_ActionBar_TabText = 2131361861;
    public static final int Widget_Sherlock_Light_ActionBar_TabText_Inverse = 2131361862;
    public static final int Widget_Sherlock_ActionButton = 2131361863;
    public static final int Widget_Sherlock_Light_ActionButton = 2131361864;
    public static final int Widget_Sherlock_ActionButton_CloseMode = 2131361865;
    public static final int Widget_Sherlock_Light_ActionButton_CloseMode = 2131361866;
    public static final int Widget_Sherlock_ActionButton_Overflow = 2131361867;
    public static final int Widget_Sherlock_Light_ActionButton_Overflow = 2131361868;
    /**
     * ActionMode entries resume at 2131361870 because 2131361869 belongs to
     * Sherlock___Widget_ActionMode, which is declared lower in the file.
     */
    public static final int Widget_Sherlock_ActionMode = 2131361870;
    public static final int Widget_Sherlock_Light_ActionMode = 2131361871;
    public static final int Widget_Sherlock_Light_ActionMode_Inverse = 2131361872;
    public static final int Widget_Sherlock_ListPopupWindow = 2131361873;
    public static final int Widget_Sherlock_Light_ListPopupWindow = 2131361874;
    public static final int Widget_Sherlock_PopupMenu = 2131361875;
    public static final int Widget_Sherlock_Light_PopupMenu = 2131361876;
    public static final int Widget_Sherlock_ActivityChooserView = 2131361878;
    public static final int Widget_Sherlock_Light_ActivityChooserView = 2131361879;
    public static final int Widget_Sherlock_Button_Small = 2131361880;
    public static final int Widget_Sherlock_Light_Button_Small = 2131361881;
    public static final int Widget_Sherlock_Spinner_DropDown_ActionBar = 2131361883;
    public static final int Widget_Sherlock_Light_Spinner_DropDown_ActionBar = 2131361884;
    public static final int Widget_Sherlock_ListView_DropDown = 2131361886;
    public static final int Widget_Sherlock_Light_ListView_DropDown = 2131361887;
    public static final int Widget_Sherlock_DropDownItem_Spinner = 2131361889;
    public static final int Widget_Sherlock_Light_DropDownItem_Spinner = 2131361890;
    public static final int Widget_Sherlock_PopupWindow_ActionMode = 2131361891;
    public static final int Widget_Sherlock_Light_PopupWindow_ActionMode = 2131361892;
    public static final int Widget_Sherlock_ProgressBar = 2131361893;
    public static final int Widget_Sherlock_Light_ProgressBar = 2131361894;
    public static final int Widget_Sherlock_ProgressBar_Horizontal = 2131361895;
    public static final int Widget_Sherlock_Light_ProgressBar_Horizontal = 2131361896;
    public static final int Widget_Sherlock_SearchAutoCompleteTextView = 2131361899;
    public static final int Widget_Sherlock_Light_SearchAutoCompleteTextView = 2131361900;
    /**
     * Declared after the search entries (2131361899 and 2131361900), yet its value falls between
     * the horizontal progress bar entries and Sherlock___Widget_SearchAutoCompleteTextView
     * (2131361898).
     */
    public static final int Widget_Sherlock_TextView_SpinnerItem = 2131361897;
    /**
     * Each of these base entries fills one hole in the Widget_Sherlock numbers above. Their values
     * are 2131361848, 2131361869, 2131361877, 2131361885, 2131361882, 2131361888 and 2131361898,
     * in a source order that is not ascending.
     */
    public static final int Sherlock___Widget_ActionBar = 2131361848;
    public static final int Sherlock___Widget_ActionMode = 2131361869;
    public static final int Sherlock___Widget_ActivityChooserView = 2131361877;
    public static final int Sherlock___Widget_Holo_ListView = 2131361885;
    public static final int Sherlock___Widget_Holo_Spinner = 2131361882;
    public static final int Sherlock___Widget_Holo_DropDownItem = 2131361888;
    public static final int Sherlock___Widget_SearchAutoCompleteTextView = 2131361898;
    /**
     * Text appearance entries start at 2131361901. A Light variant sits one above its plain entry:
     * PopupMenu_Large is 2131361911 and its Light form is 2131361912.
     */
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Menu = 2131361901;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Title = 2131361902;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Title_Inverse = 2131361903;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle = 2131361904;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle_Inverse = 2131361905;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Title = 2131361906;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Title_Inverse = 2131361907;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle = 2131361908;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle_Inverse = 2131361909;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu = 2131361910;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu_Large = 2131361911;
    public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Large = 2131361912;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu_Small = 2131361913;
    public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Small = 2131361914;
    public static final int TextAppearance_Sherlock_Widget_TextView_SpinnerItem = 2131361915;
    public static final int TextAppearance_Sherlock_Widget_DropDownItem = 2131361916;
    public static final int TextAppearance_Sherlock_Small = 2131361918;
    public static final int TextAppearance_Sherlock_Light_Small = 2131361919;
    /**
     * Has the lower value, 2131361917, than TextAppearance_Sherlock_Small (2131361918), even
     * though it is declared two lines later.
     */
    public static final int Sherlock___TextAppearance_Small = 2131361917;
    public static final int TextAppearance_Sherlock_Widget_DropDownHint = 2131361920;
    public static final int TextAppearance_Sherlock = 2131361921;
    public static final int TextAppearance_Sherlock_SearchResult_Title = 2131361923;
    public static final int TextAppearance_Sherlock_SearchResult_Subtitle = 2131361924;
    public static final int TextAppearance_Sherlock_Light_SearchResult_Title = 2131361926;
    public static final int TextAppearance_Sherlock_Light_SearchResult_Subtitle = 2131361927;
    /**
     * Each SearchResult parent sits just below its Title and Subtitle entries. The plain set
     * covers 2131361922 to 2131361924 and the Light set 2131361925 to 2131361927.
     */
    public static final int TextAppearance_Sherlock_Light_SearchResult = 2131361925;
    public static final int TextAppearance_Sherlock_SearchResult = 2131361922;
    /**
     * The three base themes take 2131361928 to 2131361930. The five themes after them take
     * 2131361931 to 2131361935, which closes the Sherlock-named span.
     */
    public static final int Sherlock___Theme = 2131361928;
    public static final int Sherlock___Theme_Light = 2131361929;
    public static final int Sherlock___Theme_DarkActionBar = 2131361930;
    public static final int Theme_Sherlock = 2131361931;
    public static final int Theme_Sherlock_Light = 2131361932;
    public static final int Theme_Sherlock_Light_DarkActionBar = 2131361933;
    public static final int Theme_Sherlock_NoActionBar = 2131361934;
    public static final int Theme_Sherlock_Light_NoActionBar = 2131361935;
    
    /**
     * Continues the first group, rising by one per line from 2131361805 to 2131361846 and starting
     * just after cyberpay_style_red_notice (2131361804).
     */
    public static final int cyberpay_style_black_notice = 2131361805;
    public static final int cyberpay_style_input_top_label_blue = 2131361806;
    public static final int cyberpay_app_line_space = 2131361807;
    public static final int cyberpay_style_small_blue_txt = 2131361808;
    public static final int cyberpay_style_small_white_txt = 2131361809;
    public static final int cyberpay_style_item_base = 2131361810;
    public static final int cyberpay_style_input_line_bg = 2131361811;
    public static final int cyberpay_style_input_line = 2131361812;
    public static final int cyberpay_style_edt_input_nobg = 2131361813;
    public static final int cyberpay_style_edt_input = 2131361814;
    public static final int cyberpay_style_list_item_top = 2131361815;
    public static final int cyberpay_style_list_item_middle = 2131361816;
    public static final int cyberpay_style_list_item_bottom = 2131361817;
    public static final int cyberpay_style_list_item_bottom_pressed = 2131361818;
    public static final int cyberpay_style_list_item = 2131361819;
    public static final int cyberpay_style_list_item_nobg = 2131361820;
    /**
     * Source order matches value order in this run, so a line's value is 2131361805 plus its
     * zero-based position. This is the seventeenth line, so its value is 2131361805 + 16 =
     * 2131361821.
     */
    public static final int cyberpay_dialog = 2131361821;
    public static final int cyberpay_listview_properties = 2131361822;
    public static final int cyberpay_app_common_check = 2131361823;
    public static final int cyberpay_app_common_uncheck = 2131361824;
    public static final int cyberpay_app_common_card_password = 2131361825;
    public static final int cyberpay_style_line = 2131361826;
    public static final int cyberpay_style_line_nopadding = 2131361827;
    public static final int cyberpay_style_label_black_text = 2131361828;
    public static final int cyberpay_style_label_bank_name = 2131361829;
    public static final int cyberpay_style_label_black_card_no = 2131361830;
    public static final int cyberpay_style_base_btn = 2131361831;
    public static final int cyberpay_style_green_btn = 2131361832;
    public static final int cyberpay_style_white_btn = 2131361833;
    public static final int cyberpay_style_gray_btn = 2131361834;
    public static final int cyberpay_style_black_btn = 2131361835;
    public static final int cyberpay_style_red_btn = 2131361836;
    public static final int cyberpay_style_small_white_btn = 2131361837;
    public static final int cyberpay_style_small_red_btn = 2131361838;
    public static final int cyberpay_style_qrcode_detail_label = 2131361839;
    public static final int cyberpay_style_listView_no_divider = 2131361840;
    public static final int cyberpay_style_listView = 2131361841;
    public static final int cyberpay_style_posandtaxi = 2131361842;
    public static final int cyberpay_style_bm_card_bank_name = 2131361843;
    public static final int cyberpay_style_bm_card_name = 2131361844;
    public static final int cyberpay_style_bm_card_no = 2131361845;
    public static final int cyberpay_style_user_login_open = 2131361846;
    /**
     * After the last Sherlock theme (2131361935), the remaining names continue in listed order
     * from 2131361936 to 2131361949, with no gap.
     */
    public static final int home_tab_bottom = 2131361936;
    public static final int title_style = 2131361937;
    public static final int text_1 = 2131361938;
    public static final int text_2 = 2131361939;
    public static final int text_3 = 2131361940;
    public static final int button_next2 = 2131361941;
    public static final int button_next = 2131361942;
    public static final int black_text = 2131361943;
    public static final int normal_black_text = 2131361944;
    public static final int normal_grey_text = 2131361945;
    public static final int normal_dark_grey_text = 2131361946;
    public static final int cp_Animation = 2131361947;
    public static final int cp_AnimationActivity = 2131361948;
    /**
     * Holds the highest value in the class, so 2131361950 is the first number above the occupied
     * range.
     */
    public static final int cpay_MyDialog = 2131361949;
}
