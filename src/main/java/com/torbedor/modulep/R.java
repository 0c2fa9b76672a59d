package com.torbedor.modulep;

public final class R {

    public static final class anim {
        public static final int anim_enter_center = 1912668160;
        public static final int anim_exit_center = 1912668161;

        private anim() {
        }
    }

    public static final class attr {
        public static final int layout_srlBackgroundColor = 1912733710;
        public static final int layout_srlSpinnerStyle = 1912733711;
        public static final int lineHeight = 1912733712;
        public static final int mhPrimaryColor = 1912733713;
        public static final int mhScrollableWhenRefreshing = 1912733714;
        public static final int mhShadowColor = 1912733715;
        public static final int mhShadowRadius = 1912733716;
        public static final int mhShowBezierWave = 1912733717;
        public static final int srlAccentColor = 1912733720;
        public static final int srlClassicsSpinnerStyle = 1912733722;
        public static final int srlDisableContentWhenLoading = 1912733723;
        public static final int srlDisableContentWhenRefresh = 1912733724;
        public static final int srlDragRate = 1912733725;
        public static final int srlDrawableArrow = 1912733726;
        public static final int srlDrawableArrowSize = 1912733727;
        public static final int srlDrawableMarginRight = 1912733728;
        public static final int srlDrawableProgress = 1912733729;
        public static final int srlDrawableProgressSize = 1912733730;
        public static final int srlDrawableSize = 1912733731;
        public static final int srlEnableAutoLoadMore = 1912733732;
        public static final int srlEnableClipFooterWhenFixedBehind = 1912733733;
        public static final int srlEnableClipHeaderWhenFixedBehind = 1912733734;
        public static final int srlEnableFooterFollowWhenLoadFinished = 1912733736;
        public static final int srlEnableFooterFollowWhenNoMoreData = 1912733737;
        public static final int srlEnableFooterTranslationContent = 1912733738;
        public static final int srlEnableHeaderTranslationContent = 1912733739;
        public static final int srlEnableHorizontalDrag = 1912733740;
        public static final int srlEnableLastTime = 1912733741;
        public static final int srlEnableLoadMore = 1912733742;
        public static final int srlEnableLoadMoreWhenContentNotFull = 1912733743;
        public static final int srlEnableNestedScrolling = 1912733744;
        public static final int srlEnableOverScrollBounce = 1912733745;
        public static final int srlEnableOverScrollDrag = 1912733746;
        public static final int srlEnablePreviewInEditMode = 1912733747;
        public static final int srlEnablePureScrollMode = 1912733749;
        public static final int srlEnableRefresh = 1912733750;
        public static final int srlEnableScrollContentWhenLoaded = 1912733751;
        public static final int srlEnableScrollContentWhenRefreshed = 1912733752;
        public static final int srlFinishDuration = 1912733754;
        public static final int srlFixedFooterViewId = 1912733755;
        public static final int srlFixedHeaderViewId = 1912733756;
        public static final int srlFooterHeight = 1912733762;
        public static final int srlFooterInsetStart = 1912733763;
        public static final int srlFooterMaxDragRate = 1912733764;
        public static final int srlFooterTranslationViewId = 1912733765;
        public static final int srlFooterTriggerRate = 1912733766;
        public static final int srlHeaderHeight = 1912733767;
        public static final int srlHeaderInsetStart = 1912733768;
        public static final int srlHeaderMaxDragRate = 1912733769;
        public static final int srlHeaderTranslationViewId = 1912733770;
        public static final int srlHeaderTriggerRate = 1912733771;
        public static final int srlPrimaryColor = 1912733775;
        public static final int srlReboundDuration = 1912733776;
        public static final int srlScrollableWhenRefreshing = 1912733779;
        public static final int srlShadowColor = 1912733780;
        public static final int srlShadowRadius = 1912733781;
        public static final int srlShowBezierWave = 1912733782;
        public static final int srlStyle = 1912733783;
        public static final int srlTextFailed = 1912733784;
        public static final int srlTextFinish = 1912733785;
        public static final int srlTextLoading = 1912733786;
        public static final int srlTextNothing = 1912733787;
        public static final int srlTextPulling = 1912733788;
        public static final int srlTextRefreshing = 1912733789;
        public static final int srlTextRelease = 1912733790;
        public static final int srlTextSecondary = 1912733791;
        public static final int srlTextSizeTime = 1912733792;
        public static final int srlTextSizeTitle = 1912733793;
        public static final int srlTextTimeMarginTop = 1912733794;
        public static final int srlTextUpdate = 1912733795;

        private attr() {
        }
    }

    public static final class color {
        public static final int base_window_color = 1912799232;
        public static final int black = 1912799233;
        public static final int colorAccent = 1912799241;
        public static final int colorPrimaryDark = 1912799243;
        public static final int color_222222 = 1912799245;
        public static final int color_accent = 1912799255;
        public static final int color_accent_59 = 1912799256;
        public static final int color_accent_80 = 1912799257;
        public static final int color_accent_CC = 1912799258;
        public static final int content_store_tab_select_color = 1912799268;
        public static final int episodes_list_dialog_btn_text_color = 1912799273;
        public static final int item_h1_text_color = 1912799279;
        public static final int item_h2_text_color = 1912799280;
        public static final int item_h3_text_color = 1912799281;
        public static final int item_h4_text_color = 1912799282;
        public static final int last_watch_view_cover_color = 1912799284;
        public static final int login_status_color = 1912799286;
        public static final int main_tab_nor_dark = 1912799287;
        public static final int main_tab_nor_day = 1912799288;
        public static final int main_tab_sel_dark = 1912799289;
        public static final int main_tab_sel_day = 1912799290;
        public static final int primary_light = 1912799295;
        public static final int ripple_material_dark = 1912799297;
        public static final int ripple_material_light = 1912799298;
        public static final int transparent = 1912799300;
        public static final int user_center_head_stroke_color = 1912799301;
        public static final int user_center_id_color = 1912799302;
        public static final int user_center_name_color = 1912799303;
        public static final int white = 1912799304;

        private color() {
        }
    }

    public static final class dimen {
        public static final int dp_16 = 1912864770;
        public static final int dp_20 = 1912864771;
        public static final int login_btn_height = 1912864774;
        public static final int login_btn_radius = 1912864775;
        public static final int user_center_head_stroke_width = 1912864780;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_app_start = 1912930308;
        public static final int bg_login_top = 1912930311;
        public static final int bg_short_play_top = 1912930312;
        public static final int default_head = 1912930320;
        public static final int follow = 1912930327;
        public static final int ic_last_watch_bg = 1912930329;
        public static final int icon_background_logo = 1912930331;
        public static final int icon_default_user_head = 1912930336;
        public static final int icon_followed = 1912930339;
        public static final int icon_loading = 1912930344;
        public static final int icon_login_check_box = 1912930346;
        public static final int icon_login_check_box_un = 1912930347;
        public static final int img_login_top = 1912930361;
        public static final int img_mine_history_no_data = 1912930363;
        public static final int img_mine_like_nodata = 1912930364;
        public static final int liked = 1912930367;
        public static final int load_more_icon = 1912930368;
        public static final int loading = 1912930369;
        public static final int login_tip_bg = 1912930375;
        public static final int mine_tab_line = 1912930379;
        public static final int new_user_task_bg = 1912930383;
        public static final int new_user_task_bg_l = 1912930384;
        public static final int progress_loading = 1912930404;
        public static final int red_envelope = 1912930405;
        public static final int short_video_mine_top_back = 1912930420;

        private drawable() {
        }
    }

    public static final class id {
        public static final int FixedBehind = 1912995840;
        public static final int FixedFront = 1912995841;
        public static final int MatchLayout = 1912995842;
        public static final int Scale = 1912995843;
        public static final int Translate = 1912995844;
        public static final int content_view = 1912995857;
        public static final int editText = 1912995862;
        public static final int image = 1912995902;
        public static final int line = 1912995917;
        public static final int refresh_footer_progress_bar = 1912995939;
        public static final int refresh_footer_tip = 1912995940;
        public static final int scroll_view = 1912995942;
        public static final int srl_classics_arrow = 1912995947;
        public static final int srl_classics_progress = 1912995949;
        public static final int srl_classics_title = 1912995950;
        public static final int srl_classics_update = 1912995951;
        public static final int srl_tag = 1912995952;
        public static final int tab_layout = 1912995953;
        public static final int tv_title = 1912995975;
        public static final int view_pager = 1912995988;

        private id() {
        }
    }

    public static final class layout {
        public static final int layout_item_mine_tab_line = 1913061404;
        public static final int srl_classics_footer = 1913061409;
        public static final int srl_classics_header = 1913061410;

        private layout() {
        }
    }

    public static final class raw {
        public static final int lottie_like = 1913126913;
        public static final int lottie_like_anim = 1913126914;
        public static final int main_tab_icon_welfare_n = 1913126915;
        public static final int main_tab_icon_welfare_p = 1913126916;

        private raw() {
        }
    }

    public static final class string {
        public static final int app_name = 1913192456;
        public static final int content_tab_item_collect = 1913192466;
        public static final int edit_content_tip = 1913192472;
        public static final int episodes_list_dialog_btn_text_nor = 1913192474;
        public static final int episodes_list_dialog_btn_text_sel = 1913192475;
        public static final int permission_setting_content = 1913192521;
        public static final int play_collect_tab_of_preference = 1913192522;
        public static final int play_episodes_list_dialog_chase_nor = 1913192523;
        public static final int play_episodes_list_dialog_chase_sel = 1913192524;
        public static final int srl_component_falsify = 1913192539;
        public static final int srl_content_empty = 1913192540;
        public static final int srl_footer_failed = 1913192541;
        public static final int srl_footer_finish = 1913192542;
        public static final int srl_footer_loading = 1913192543;
        public static final int srl_footer_nothing = 1913192544;
        public static final int srl_footer_pulling = 1913192545;
        public static final int srl_footer_refreshing = 1913192546;
        public static final int srl_footer_release = 1913192547;
        public static final int srl_header_failed = 1913192548;
        public static final int srl_header_finish = 1913192549;
        public static final int srl_header_loading = 1913192550;
        public static final int srl_header_pulling = 1913192551;
        public static final int srl_header_refreshing = 1913192552;
        public static final int srl_header_release = 1913192553;
        public static final int srl_header_secondary = 1913192554;
        public static final int srl_header_update = 1913192555;
        public static final int update_title = 1913192579;

        private string() {
        }
    }

    public static final class style {
        public static final int SmartRefreshStyle = 1913257988;
        public static final int style_ios = 1913257993;

        private style() {
        }
    }

    public static final class styleable {
        public static final int ClassicsFooter_srlAccentColor = 0;
        public static final int ClassicsFooter_srlClassicsSpinnerStyle = 1;
        public static final int ClassicsFooter_srlDrawableArrow = 2;
        public static final int ClassicsFooter_srlDrawableArrowSize = 3;
        public static final int ClassicsFooter_srlDrawableMarginRight = 4;
        public static final int ClassicsFooter_srlDrawableProgress = 5;
        public static final int ClassicsFooter_srlDrawableProgressSize = 6;
        public static final int ClassicsFooter_srlDrawableSize = 7;
        public static final int ClassicsFooter_srlFinishDuration = 8;
        public static final int ClassicsFooter_srlPrimaryColor = 9;
        public static final int ClassicsFooter_srlTextFailed = 10;
        public static final int ClassicsFooter_srlTextFinish = 11;
        public static final int ClassicsFooter_srlTextLoading = 12;
        public static final int ClassicsFooter_srlTextNothing = 13;
        public static final int ClassicsFooter_srlTextPulling = 14;
        public static final int ClassicsFooter_srlTextRefreshing = 15;
        public static final int ClassicsFooter_srlTextRelease = 16;
        public static final int ClassicsFooter_srlTextSizeTitle = 17;
        public static final int ClassicsHeader_srlAccentColor = 0;
        public static final int ClassicsHeader_srlClassicsSpinnerStyle = 1;
        public static final int ClassicsHeader_srlDrawableArrow = 2;
        public static final int ClassicsHeader_srlDrawableArrowSize = 3;
        public static final int ClassicsHeader_srlDrawableMarginRight = 4;
        public static final int ClassicsHeader_srlDrawableProgress = 5;
        public static final int ClassicsHeader_srlDrawableProgressSize = 6;
        public static final int ClassicsHeader_srlDrawableSize = 7;
        public static final int ClassicsHeader_srlEnableLastTime = 8;
        public static final int ClassicsHeader_srlFinishDuration = 9;
        public static final int ClassicsHeader_srlPrimaryColor = 10;
        public static final int ClassicsHeader_srlTextFailed = 11;
        public static final int ClassicsHeader_srlTextFinish = 12;
        public static final int ClassicsHeader_srlTextLoading = 13;
        public static final int ClassicsHeader_srlTextPulling = 14;
        public static final int ClassicsHeader_srlTextRefreshing = 15;
        public static final int ClassicsHeader_srlTextRelease = 16;
        public static final int ClassicsHeader_srlTextSecondary = 17;
        public static final int ClassicsHeader_srlTextSizeTime = 18;
        public static final int ClassicsHeader_srlTextSizeTitle = 19;
        public static final int ClassicsHeader_srlTextTimeMarginTop = 20;
        public static final int ClassicsHeader_srlTextUpdate = 21;
        public static final int DeleteEditText_bottomLine = 0;
        public static final int DeleteEditText_delete_icon = 1;
        public static final int DeleteEditText_delete_icon_width = 2;
        public static final int DeleteEditText_isShowBottomLine = 3;
        public static final int DeleteEditText_isShowDeleteIcon = 4;
        public static final int DeleteEditText_lineHeight = 5;
        public static final int MaterialHeader_mhPrimaryColor = 0;
        public static final int MaterialHeader_mhScrollableWhenRefreshing = 1;
        public static final int MaterialHeader_mhShadowColor = 2;
        public static final int MaterialHeader_mhShadowRadius = 3;
        public static final int MaterialHeader_mhShowBezierWave = 4;
        public static final int MaterialHeader_srlPrimaryColor = 5;
        public static final int MaterialHeader_srlScrollableWhenRefreshing = 6;
        public static final int MaterialHeader_srlShadowColor = 7;
        public static final int MaterialHeader_srlShadowRadius = 8;
        public static final int MaterialHeader_srlShowBezierWave = 9;
        public static final int SmartRefreshLayout_Layout_layout_srlBackgroundColor = 0;
        public static final int SmartRefreshLayout_Layout_layout_srlSpinnerStyle = 1;
        public static final int SmartRefreshLayout_android_clipChildren = 0;
        public static final int SmartRefreshLayout_android_clipToPadding = 1;
        public static final int SmartRefreshLayout_srlAccentColor = 2;
        public static final int SmartRefreshLayout_srlDisableContentWhenLoading = 3;
        public static final int SmartRefreshLayout_srlDisableContentWhenRefresh = 4;
        public static final int SmartRefreshLayout_srlDragRate = 5;
        public static final int SmartRefreshLayout_srlEnableAutoLoadMore = 6;
        public static final int SmartRefreshLayout_srlEnableClipFooterWhenFixedBehind = 7;
        public static final int SmartRefreshLayout_srlEnableClipHeaderWhenFixedBehind = 8;
        public static final int SmartRefreshLayout_srlEnableFooterFollowWhenLoadFinished = 9;
        public static final int SmartRefreshLayout_srlEnableFooterFollowWhenNoMoreData = 10;
        public static final int SmartRefreshLayout_srlEnableFooterTranslationContent = 11;
        public static final int SmartRefreshLayout_srlEnableHeaderTranslationContent = 12;
        public static final int SmartRefreshLayout_srlEnableLoadMore = 13;
        public static final int SmartRefreshLayout_srlEnableLoadMoreWhenContentNotFull = 14;
        public static final int SmartRefreshLayout_srlEnableNestedScrolling = 15;
        public static final int SmartRefreshLayout_srlEnableOverScrollBounce = 16;
        public static final int SmartRefreshLayout_srlEnableOverScrollDrag = 17;
        public static final int SmartRefreshLayout_srlEnablePreviewInEditMode = 18;
        public static final int SmartRefreshLayout_srlEnablePureScrollMode = 19;
        public static final int SmartRefreshLayout_srlEnableRefresh = 20;
        public static final int SmartRefreshLayout_srlEnableScrollContentWhenLoaded = 21;
        public static final int SmartRefreshLayout_srlEnableScrollContentWhenRefreshed = 22;
        public static final int SmartRefreshLayout_srlFixedFooterViewId = 23;
        public static final int SmartRefreshLayout_srlFixedHeaderViewId = 24;
        public static final int SmartRefreshLayout_srlFooterHeight = 25;
        public static final int SmartRefreshLayout_srlFooterInsetStart = 26;
        public static final int SmartRefreshLayout_srlFooterMaxDragRate = 27;
        public static final int SmartRefreshLayout_srlFooterTranslationViewId = 28;
        public static final int SmartRefreshLayout_srlFooterTriggerRate = 29;
        public static final int SmartRefreshLayout_srlHeaderHeight = 30;
        public static final int SmartRefreshLayout_srlHeaderInsetStart = 31;
        public static final int SmartRefreshLayout_srlHeaderMaxDragRate = 32;
        public static final int SmartRefreshLayout_srlHeaderTranslationViewId = 33;
        public static final int SmartRefreshLayout_srlHeaderTriggerRate = 34;
        public static final int SmartRefreshLayout_srlPrimaryColor = 35;
        public static final int SmartRefreshLayout_srlReboundDuration = 36;
        public static final int[] ClassicsFooter = {R.attr.srlAccentColor, R.attr.srlClassicsSpinnerStyle, R.attr.srlDrawableArrow, R.attr.srlDrawableArrowSize, R.attr.srlDrawableMarginRight, R.attr.srlDrawableProgress, R.attr.srlDrawableProgressSize, R.attr.srlDrawableSize, R.attr.srlFinishDuration, R.attr.srlPrimaryColor, R.attr.srlTextFailed, R.attr.srlTextFinish, R.attr.srlTextLoading, R.attr.srlTextNothing, R.attr.srlTextPulling, R.attr.srlTextRefreshing, R.attr.srlTextRelease, R.attr.srlTextSizeTitle};
        public static final int[] ClassicsHeader = {R.attr.srlAccentColor, R.attr.srlClassicsSpinnerStyle, R.attr.srlDrawableArrow, R.attr.srlDrawableArrowSize, R.attr.srlDrawableMarginRight, R.attr.srlDrawableProgress, R.attr.srlDrawableProgressSize, R.attr.srlDrawableSize, R.attr.srlEnableLastTime, R.attr.srlFinishDuration, R.attr.srlPrimaryColor, R.attr.srlTextFailed, R.attr.srlTextFinish, R.attr.srlTextLoading, R.attr.srlTextPulling, R.attr.srlTextRefreshing, R.attr.srlTextRelease, R.attr.srlTextSecondary, R.attr.srlTextSizeTime, R.attr.srlTextSizeTitle, R.attr.srlTextTimeMarginTop, R.attr.srlTextUpdate};
        public static final int[] DeleteEditText = {1912733698, 1912733705, 1912733706, 1912733707, 1912733708, R.attr.lineHeight};
        public static final int[] MaterialHeader = {R.attr.mhPrimaryColor, R.attr.mhScrollableWhenRefreshing, R.attr.mhShadowColor, R.attr.mhShadowRadius, R.attr.mhShowBezierWave, R.attr.srlPrimaryColor, R.attr.srlScrollableWhenRefreshing, R.attr.srlShadowColor, R.attr.srlShadowRadius, R.attr.srlShowBezierWave};
        public static final int[] SmartRefreshLayout = {android.R.attr.clipChildren, android.R.attr.clipToPadding, R.attr.srlAccentColor, R.attr.srlDisableContentWhenLoading, R.attr.srlDisableContentWhenRefresh, R.attr.srlDragRate, R.attr.srlEnableAutoLoadMore, R.attr.srlEnableClipFooterWhenFixedBehind, R.attr.srlEnableClipHeaderWhenFixedBehind, R.attr.srlEnableFooterFollowWhenLoadFinished, R.attr.srlEnableFooterFollowWhenNoMoreData, R.attr.srlEnableFooterTranslationContent, R.attr.srlEnableHeaderTranslationContent, R.attr.srlEnableLoadMore, R.attr.srlEnableLoadMoreWhenContentNotFull, R.attr.srlEnableNestedScrolling, R.attr.srlEnableOverScrollBounce, R.attr.srlEnableOverScrollDrag, R.attr.srlEnablePreviewInEditMode, R.attr.srlEnablePureScrollMode, R.attr.srlEnableRefresh, R.attr.srlEnableScrollContentWhenLoaded, R.attr.srlEnableScrollContentWhenRefreshed, R.attr.srlFixedFooterViewId, R.attr.srlFixedHeaderViewId, R.attr.srlFooterHeight, R.attr.srlFooterInsetStart, R.attr.srlFooterMaxDragRate, R.attr.srlFooterTranslationViewId, R.attr.srlFooterTriggerRate, R.attr.srlHeaderHeight, R.attr.srlHeaderInsetStart, R.attr.srlHeaderMaxDragRate, R.attr.srlHeaderTranslationViewId, R.attr.srlHeaderTriggerRate, R.attr.srlPrimaryColor, R.attr.srlReboundDuration};
        public static final int[] SmartRefreshLayout_Layout = {R.attr.layout_srlBackgroundColor, R.attr.layout_srlSpinnerStyle};

        private styleable() {
        }
    }

    private R() {
    }
}
