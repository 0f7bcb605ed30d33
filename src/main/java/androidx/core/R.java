package androidx.core;

public final class R {
    private R(){}

    public static final class attr{
        public static  int alpha =com.morefun.unisdk.R.attr.alpha;
        public static  int font =com.morefun.unisdk.R.attr.font;
        public static  int fontProviderAuthority =com.morefun.unisdk.R.attr.fontProviderAuthority;
        public static  int fontProviderCerts =com.morefun.unisdk.R.attr.fontProviderCerts;
        public static  int fontProviderFetchStrategy =com.morefun.unisdk.R.attr.fontProviderFetchStrategy;
        public static  int fontProviderFetchTimeout =com.morefun.unisdk.R.attr.fontProviderFetchTimeout;
        public static  int fontProviderPackage =com.morefun.unisdk.R.attr.fontProviderPackage;
        public static  int fontProviderQuery =com.morefun.unisdk.R.attr.fontProviderQuery;
        public static  int fontStyle =com.morefun.unisdk.R.attr.fontStyle;
        public static  int fontVariationSettings =com.morefun.unisdk.R.attr.fontVariationSettings;
        public static  int fontWeight =com.morefun.unisdk.R.attr.fontWeight;
        public static  int ttcIndex =com.morefun.unisdk.R.attr.ttcIndex;

        private attr() {}
    }

    public static final class color {
        public static int notification_action_color_filter =com.morefun.unisdk.R.color.notification_action_color_filter;
        public static int notification_icon_bg_color =com.morefun.unisdk.R.color.notification_icon_bg_color;
        public static int ripple_material_light =com.morefun.unisdk.R.color.ripple_material_light;
        public static int secondary_text_default_material_light =com.morefun.unisdk.R.color.secondary_text_default_material_light;

        private color() {}
    }


    public static final class dimen {
        public static int compat_button_inset_horizontal_material =com.morefun.unisdk.R.dimen.compat_button_inset_horizontal_material;
        public static int compat_button_inset_vertical_material =com.morefun.unisdk.R.dimen.compat_button_inset_vertical_material;
        public static int compat_button_padding_horizontal_material =com.morefun.unisdk.R.dimen.compat_button_padding_horizontal_material;
        public static int compat_button_padding_vertical_material =com.morefun.unisdk.R.dimen.compat_button_padding_vertical_material;
        public static int compat_control_corner_material =com.morefun.unisdk.R.dimen.compat_control_corner_material;
        public static int compat_notification_large_icon_max_height =com.morefun.unisdk.R.dimen.compat_notification_large_icon_max_height;
        public static int compat_notification_large_icon_max_width =com.morefun.unisdk.R.dimen.compat_notification_large_icon_max_width;
        public static int notification_action_icon_size =com.morefun.unisdk.R.dimen.notification_action_icon_size;
        public static int notification_action_text_size =com.morefun.unisdk.R.dimen.notification_action_text_size;
        public static int notification_big_circle_margin =com.morefun.unisdk.R.dimen.notification_big_circle_margin;
        public static int notification_content_margin_start =com.morefun.unisdk.R.dimen.notification_content_margin_start;
        public static int notification_large_icon_height =com.morefun.unisdk.R.dimen.notification_large_icon_height;
        public static int notification_large_icon_width =com.morefun.unisdk.R.dimen.notification_large_icon_width;
        public static int notification_main_column_padding_top =com.morefun.unisdk.R.dimen.notification_main_column_padding_top;
        public static int notification_media_narrow_margin =com.morefun.unisdk.R.dimen.notification_media_narrow_margin;
        public static int notification_right_icon_size =com.morefun.unisdk.R.dimen.notification_right_icon_size;
        public static int notification_right_side_padding_top =com.morefun.unisdk.R.dimen.notification_right_side_padding_top;
        public static int notification_small_icon_background_padding =com.morefun.unisdk.R.dimen.notification_small_icon_background_padding;
        public static int notification_small_icon_size_as_large =com.morefun.unisdk.R.dimen.notification_small_icon_size_as_large;
        public static int notification_subtext_size =com.morefun.unisdk.R.dimen.notification_subtext_size;
        public static int notification_top_pad =com.morefun.unisdk.R.dimen.notification_top_pad;
        public static int notification_top_pad_large_text =com.morefun.unisdk.R.dimen.notification_top_pad_large_text;

        private dimen() {}
    }

    public static final class drawable {
        public static int notification_action_background =com.morefun.unisdk.R.drawable.notification_action_background;
        public static int notification_bg =com.morefun.unisdk.R.drawable.notification_bg;
        public static int notification_bg_low =com.morefun.unisdk.R.drawable.notification_bg_low;
        public static int notification_bg_low_normal =com.morefun.unisdk.R.drawable.notification_bg_low_normal;
        public static int notification_bg_low_pressed =com.morefun.unisdk.R.drawable.notification_bg_low_pressed;
        public static int notification_bg_normal =com.morefun.unisdk.R.drawable.notification_bg_normal;
        public static int notification_bg_normal_pressed =com.morefun.unisdk.R.drawable.notification_bg_normal_pressed;
        public static int notification_icon_background =com.morefun.unisdk.R.drawable.notification_icon_background;
        public static int notification_template_icon_bg =com.morefun.unisdk.R.drawable.notification_template_icon_bg;
        public static int notification_template_icon_low_bg =com.morefun.unisdk.R.drawable.notification_template_icon_low_bg;
        public static int notification_tile_bg =com.morefun.unisdk.R.drawable.notification_tile_bg;
        public static int notify_panel_notification_icon_bg =com.morefun.unisdk.R.drawable.notify_panel_notification_icon_bg;

        private drawable() {}
    }

    public static final class id {
        public static int action_container =com.morefun.unisdk.R.id.action_container;
        public static int action_divider =com.morefun.unisdk.R.id.action_divider;
        public static int action_image =com.morefun.unisdk.R.id.action_image;
        public static int action_text =com.morefun.unisdk.R.id.action_text;
        public static int actions =com.morefun.unisdk.R.id.actions;
        public static int async =com.morefun.unisdk.R.id.async;
        public static int blocking =com.morefun.unisdk.R.id.blocking;
        public static int chronometer =com.morefun.unisdk.R.id.chronometer;
        public static int forever =com.morefun.unisdk.R.id.forever;
        public static int icon =com.morefun.unisdk.R.id.icon;
        public static int icon_group =com.morefun.unisdk.R.id.icon_group;
        public static int info =com.morefun.unisdk.R.id.info;
        public static int italic =com.morefun.unisdk.R.id.italic;
        public static int line1 =com.morefun.unisdk.R.id.line1;
        public static int line3 =com.morefun.unisdk.R.id.line3;
        public static int normal =com.morefun.unisdk.R.id.normal;
        public static int notification_background =com.morefun.unisdk.R.id.notification_background;
        public static int notification_main_column =com.morefun.unisdk.R.id.notification_main_column;
        public static int notification_main_column_container =com.morefun.unisdk.R.id.notification_main_column_container;
        public static int right_icon =com.morefun.unisdk.R.id.right_icon;
        public static int right_side =com.morefun.unisdk.R.id.right_side;
        public static int tag_transition_group =com.morefun.unisdk.R.id.tag_transition_group;
        public static int tag_unhandled_key_event_manager =com.morefun.unisdk.R.id.tag_unhandled_key_event_manager;
        public static int tag_unhandled_key_listeners =com.morefun.unisdk.R.id.tag_unhandled_key_listeners;
        public static int text =com.morefun.unisdk.R.id.text;
        public static int text2 =com.morefun.unisdk.R.id.text2;
        public static int time =com.morefun.unisdk.R.id.time;
        public static int title =com.morefun.unisdk.R.id.title;

        private id() {}
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum =com.morefun.unisdk.R.integer.status_bar_notification_info_maxnum;

        private integer() {}
    }

    public static final class layout {
        public static int notification_action =com.morefun.unisdk.R.layout.notification_action;
        public static int notification_action_tombstone =com.morefun.unisdk.R.layout.notification_action_tombstone;
        public static int notification_template_custom_big =com.morefun.unisdk.R.layout.notification_template_custom_big;
        public static int notification_template_icon_group =com.morefun.unisdk.R.layout.notification_template_icon_group;
        public static int notification_template_part_chronometer =com.morefun.unisdk.R.layout.notification_template_part_chronometer;
        public static int notification_template_part_time =com.morefun.unisdk.R.layout.notification_template_part_time;

        private layout() {}
    }

    public static final class string {
        public static int status_bar_notification_info_overflow =com.morefun.unisdk.R.string.status_bar_notification_info_overflow;

        private string() {}
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification =com.morefun.unisdk.R.style.TextAppearance_Compat_Notification;
        public static int TextAppearance_Compat_Notification_Info =com.morefun.unisdk.R.style.TextAppearance_Compat_Notification_Info;
        public static int TextAppearance_Compat_Notification_Line2 =com.morefun.unisdk.R.style.TextAppearance_Compat_Notification_Line2;
        public static int TextAppearance_Compat_Notification_Time =com.morefun.unisdk.R.style.TextAppearance_Compat_Notification_Time;
        public static int TextAppearance_Compat_Notification_Title =com.morefun.unisdk.R.style.TextAppearance_Compat_Notification_Title;
        public static int Widget_Compat_NotificationActionContainer =com.morefun.unisdk.R.style.Widget_Compat_NotificationActionContainer;
        public static int Widget_Compat_NotificationActionText =com.morefun.unisdk.R.style.Widget_Compat_NotificationActionText;

        private style() {}
    }

    public static final class styleable {
        public static int[] ColorStateListItem = com.morefun.unisdk.R.styleable.ColorStateListItem;
        public static  int ColorStateListItem_android_color = com.morefun.unisdk.R.styleable.ColorStateListItem_android_color;
        public static  int ColorStateListItem_android_alpha = com.morefun.unisdk.R.styleable.ColorStateListItem_android_alpha;
        public static  int ColorStateListItem_alpha = com.morefun.unisdk.R.styleable.ColorStateListItem_alpha;
        public static  int[] FontFamily = com.morefun.unisdk.R.styleable.FontFamily;
        public static  int FontFamily_fontProviderAuthority = com.morefun.unisdk.R.styleable.FontFamily_fontProviderAuthority;
        public static  int FontFamily_fontProviderPackage = com.morefun.unisdk.R.styleable.FontFamily_fontProviderPackage;
        public static  int FontFamily_fontProviderQuery = com.morefun.unisdk.R.styleable.FontFamily_fontProviderQuery;
        public static  int FontFamily_fontProviderCerts = com.morefun.unisdk.R.styleable.FontFamily_fontProviderCerts;
        public static  int FontFamily_fontProviderFetchStrategy = com.morefun.unisdk.R.styleable.FontFamily_fontProviderFetchStrategy;
        public static  int FontFamily_fontProviderFetchTimeout = com.morefun.unisdk.R.styleable.FontFamily_fontProviderFetchTimeout;
        public static  int[] FontFamilyFont = com.morefun.unisdk.R.styleable.FontFamilyFont;
        public static  int FontFamilyFont_android_fontStyle = com.morefun.unisdk.R.styleable.FontFamilyFont_android_fontStyle;
        public static  int FontFamilyFont_android_font = com.morefun.unisdk.R.styleable.FontFamilyFont_android_font;
        public static  int FontFamilyFont_android_fontWeight = com.morefun.unisdk.R.styleable.FontFamilyFont_android_fontWeight;
        public static  int FontFamilyFont_android_fontVariationSettings = com.morefun.unisdk.R.styleable.FontFamilyFont_android_fontVariationSettings;
        public static  int FontFamilyFont_android_ttcIndex = com.morefun.unisdk.R.styleable.FontFamilyFont_android_ttcIndex;
        public static  int FontFamilyFont_fontStyle = com.morefun.unisdk.R.styleable.FontFamilyFont_fontStyle;
        public static  int FontFamilyFont_font = com.morefun.unisdk.R.styleable.FontFamilyFont_font;
        public static  int FontFamilyFont_fontWeight = com.morefun.unisdk.R.styleable.FontFamilyFont_fontWeight;
        public static  int FontFamilyFont_fontVariationSettings = com.morefun.unisdk.R.styleable.FontFamilyFont_fontVariationSettings;
        public static  int FontFamilyFont_ttcIndex = com.morefun.unisdk.R.styleable.FontFamilyFont_ttcIndex;
        public static int[] GradientColor = com.morefun.unisdk.R.styleable.GradientColor;
        public static int GradientColor_android_startColor = com.morefun.unisdk.R.styleable.GradientColor_android_startColor;
        public static int GradientColor_android_centerColor = com.morefun.unisdk.R.styleable.GradientColor_android_centerColor;
        public static int GradientColor_android_endColor = com.morefun.unisdk.R.styleable.GradientColor_android_endColor;
        public static int GradientColor_android_tileMode = com.morefun.unisdk.R.styleable.GradientColor_android_tileMode;
        public static int GradientColor_android_startX = com.morefun.unisdk.R.styleable.GradientColor_android_startX;
        public static int GradientColor_android_type = com.morefun.unisdk.R.styleable.GradientColor_android_type;
        public static int GradientColor_android_centerX = com.morefun.unisdk.R.styleable.GradientColor_android_centerX;
        public static int GradientColor_android_centerY = com.morefun.unisdk.R.styleable.GradientColor_android_centerY;
        public static int GradientColor_android_gradientRadius = com.morefun.unisdk.R.styleable.GradientColor_android_gradientRadius;
        public static int GradientColor_android_endY = com.morefun.unisdk.R.styleable.GradientColor_android_endY;
        public static int GradientColor_android_startY = com.morefun.unisdk.R.styleable.GradientColor_android_startY;
        public static int GradientColor_android_endX = com.morefun.unisdk.R.styleable.GradientColor_android_endX;
        public static int[] GradientColorItem = com.morefun.unisdk.R.styleable.GradientColorItem;
        public static int GradientColorItem_android_offset = com.morefun.unisdk.R.styleable.GradientColorItem_android_offset;
        public static int GradientColorItem_android_color = com.morefun.unisdk.R.styleable.GradientColorItem_android_color;

        private styleable() {

        }
    }
}
