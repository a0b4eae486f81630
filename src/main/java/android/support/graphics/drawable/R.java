package android.support.graphics.drawable;

public final class R {
	private R() {
	}

	public static final class attr {
		public static final int font = 2130968760;
		public static final int fontProviderAuthority = 2130968762;
		public static final int fontProviderCerts = 2130968763;
		public static final int fontProviderFetchStrategy = 2130968764;
		public static final int fontProviderFetchTimeout = 2130968765;
		public static final int fontProviderPackage = 2130968766;
		public static final int fontProviderQuery = 2130968767;
		public static final int fontStyle = 2130968768;
		public static final int fontWeight = 2130968769;

		private attr() {
		}
	}

	public static final class bool {
		public static final int abc_action_bar_embed_tabs = 2131034112;

		private bool() {
		}
	}

	public static final class color {
		public static final int notification_action_color_filter = 2131099782;
		public static final int notification_icon_bg_color = 2131099783;
		public static final int ripple_material_light = 2131099815;
		public static final int secondary_text_default_material_light = 2131099818;

		private color() {
		}
	}

	public static final class dimen {
		public static final int compat_button_inset_horizontal_material = 2131165262;
		public static final int compat_button_inset_vertical_material = 2131165263;
		public static final int compat_button_padding_horizontal_material = 2131165264;
		public static final int compat_button_padding_vertical_material = 2131165265;
		public static final int compat_control_corner_material = 2131165266;
		public static final int notification_action_icon_size = 2131165336;
		public static final int notification_action_text_size = 2131165337;
		public static final int notification_big_circle_margin = 2131165338;
		public static final int notification_content_margin_start = 2131165339;
		public static final int notification_large_icon_height = 2131165340;
		public static final int notification_large_icon_width = 2131165341;
		public static final int notification_main_column_padding_top = 2131165342;
		public static final int notification_media_narrow_margin = 2131165343;
		public static final int notification_right_icon_size = 2131165344;
		public static final int notification_right_side_padding_top = 2131165345;
		public static final int notification_small_icon_background_padding = 2131165346;
		public static final int notification_small_icon_size_as_large = 2131165347;
		public static final int notification_subtext_size = 2131165348;
		public static final int notification_top_pad = 2131165349;
		public static final int notification_top_pad_large_text = 2131165350;

		private dimen() {
		}
	}

	public static final class drawable {
		public static final int notification_action_background = 2131231021;
		public static final int notification_bg = 2131231022;
		public static final int notification_bg_low = 2131231023;
		public static final int notification_bg_low_normal = 2131231024;
		public static final int notification_bg_low_pressed = 2131231025;
		public static final int notification_bg_normal = 2131231026;
		public static final int notification_bg_normal_pressed = 2131231027;
		public static final int notification_icon_background = 2131231028;
		public static final int notification_template_icon_bg = 2131231029;
		public static final int notification_template_icon_low_bg = 2131231030;
		public static final int notification_tile_bg = 2131231031;
		public static final int notify_panel_notification_icon_bg = 2131231032;

		private drawable() {
		}
	}

	public static final class id {
		public static final int action_container = 2131296324;
		public static final int action_divider = 2131296326;
		public static final int action_image = 2131296327;
		public static final int action_text = 2131296333;
		public static final int actions = 2131296335;
		public static final int async = 2131296348;
		public static final int blocking = 2131296352;
		public static final int chronometer = 2131296381;
		public static final int forever = 2131296484;
		public static final int icon = 2131296500;
		public static final int icon_group = 2131296501;
		public static final int info = 2131296544;
		public static final int italic = 2131296545;
		public static final int line1 = 2131296597;
		public static final int line3 = 2131296598;
		public static final int normal = 2131296719;
		public static final int notification_background = 2131296720;
		public static final int notification_main_column = 2131296721;
		public static final int notification_main_column_container = 2131296722;
		public static final int right_icon = 2131296768;
		public static final int right_side = 2131296769;
		public static final int text = 2131296845;
		public static final int text2 = 2131296846;
		public static final int time = 2131296857;
		public static final int title = 2131296859;

		private id() {
		}
	}

	public static final class integer {
		public static final int status_bar_notification_info_maxnum = 2131361803;

		private integer() {
		}
	}

	public static final class layout {
		public static final int notification_action = 2131427578;
		public static final int notification_action_tombstone = 2131427579;
		public static final int notification_template_custom_big = 2131427586;
		public static final int notification_template_icon_group = 2131427587;
		public static final int notification_template_part_chronometer = 2131427591;
		public static final int notification_template_part_time = 2131427592;

		private layout() {
		}
	}

	public static final class string {
		public static final int status_bar_notification_info_overflow = 2131624405;

		private string() {
		}
	}

	public static final class style {
		public static final int TextAppearance_Compat_Notification = 2131689809;
		public static final int TextAppearance_Compat_Notification_Info = 2131689810;
		public static final int TextAppearance_Compat_Notification_Line2 = 2131689812;
		public static final int TextAppearance_Compat_Notification_Time = 2131689815;
		public static final int TextAppearance_Compat_Notification_Title = 2131689817;
		public static final int Widget_Compat_NotificationActionContainer = 2131689936;
		public static final int Widget_Compat_NotificationActionText = 2131689937;

		private style() {
		}
	}

	public static final class styleable {
		public static final int[] FontFamily = { 2130968762, 2130968763, 2130968764, 2130968765, 2130968766,
				2130968767 };
		public static final int FontFamilyFont_font = 0;
		public static final int FontFamilyFont_fontStyle = 1;
		public static final int FontFamilyFont_fontWeight = 2;
		public static final int FontFamily_fontProviderAuthority = 0;
		public static final int FontFamily_fontProviderCerts = 1;
		public static final int FontFamily_fontProviderFetchStrategy = 2;
		public static final int FontFamily_fontProviderFetchTimeout = 3;
		public static final int FontFamily_fontProviderPackage = 4;
		public static final int FontFamily_fontProviderQuery = 5;
		public static final int[] FontFamilyFont = { 2130968760, 2130968768, 2130968769 };

		private styleable() {
		}
	}
}
