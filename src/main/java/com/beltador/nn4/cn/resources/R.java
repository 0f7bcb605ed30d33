package com.beltador.nn4.cn.resources;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int back_obb = 2131165268;
        public static final int delete = 2131165269;
        public static final int dialog_shape = 2131165270;
        public static final int edit_shape = 2131165272;
        public static final int go = 2131165273;
        public static final int icon_0 = 2131165283;
        public static final int icon_1 = 2131165284;
        public static final int verify = 2131165309;
        public static final int verify_button_shape = 2131165310;
        public static final int verify_shape = 2131165311;

        private drawable() {
        }
    }

    public static final class id {
        public static final int appIcon = 2131230760;
        public static final int approveCellular = 2131230762;
        public static final int buttonRow = 2131230778;
        public static final int cancelButton = 2131230780;
        public static final int cv_tv = 2131230798;
        public static final int delete_1_iv = 2131230803;
        public static final int delete_2_iv = 2131230804;
        public static final int description = 2131230807;
        public static final int downloaderDashboard = 2131230814;
        public static final int enter_game_ll = 2131230826;
        public static final int enter_tv = 2131230827;
        public static final int id_et = 2131230868;
        public static final int name_et = 2131230905;
        public static final int notificationLayout = 2131230912;
        public static final int notify_rl = 2131230916;
        public static final int pauseButton = 2131230934;
        public static final int progressAsFraction = 2131230947;
        public static final int progressAsPercentage = 2131230948;
        public static final int progressAverageSpeed = 2131230949;
        public static final int progressBar = 2131230950;
        public static final int progressTimeRemaining = 2131230951;
        public static final int progress_bar = 2131230952;
        public static final int progress_bar_frame = 2131230953;
        public static final int progress_text = 2131230956;
        public static final int resumeOverCellular = 2131230960;
        public static final int splashImage = 2131230989;
        public static final int statusText = 2131231005;
        public static final int textPausedParagraph1 = 2131231016;
        public static final int textPausedParagraph2 = 2131231017;
        public static final int time_remaining = 2131231021;
        public static final int title = 2131231023;
        public static final int verify_rl = 2131231047;
        public static final int verify_tv = 2131231048;
        public static final int wifiSettingsButton = 2131231051;

        private id() {
        }
    }

    public static final class layout {
        public static final int main = 2131361827;
        public static final int status_bar_ongoing_event_progress_bar = 2131361850;
        public static final int verify_rn_layout = 2131361852;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131558453;
        public static final int default_notification_channel_id = 2131558456;
        public static final int kilobytes_per_second = 2131558471;
        public static final int notification_download_complete = 2131558475;
        public static final int notification_download_failed = 2131558476;
        public static final int state_completed = 2131558565;
        public static final int state_connecting = 2131558566;
        public static final int state_downloading = 2131558567;
        public static final int state_failed = 2131558568;
        public static final int state_failed_cancelled = 2131558569;
        public static final int state_failed_fetching_url = 2131558570;
        public static final int state_failed_sdcard_full = 2131558571;
        public static final int state_failed_unlicensed = 2131558572;
        public static final int state_fetching_url = 2131558573;
        public static final int state_idle = 2131558574;
        public static final int state_paused_by_request = 2131558575;
        public static final int state_paused_network_setup_failure = 2131558576;
        public static final int state_paused_network_unavailable = 2131558577;
        public static final int state_paused_roaming = 2131558578;
        public static final int state_paused_sdcard_unavailable = 2131558579;
        public static final int state_paused_wifi_disabled = 2131558580;
        public static final int state_paused_wifi_unavailable = 2131558581;
        public static final int state_unknown = 2131558582;
        public static final int text_button_cancel = 2131558584;
        public static final int text_button_cancel_verify = 2131558585;
        public static final int text_button_pause = 2131558586;
        public static final int text_button_resume = 2131558587;
        public static final int text_button_resume_cellular = 2131558588;
        public static final int text_button_wifi_settings = 2131558589;
        public static final int text_paused_cellular = 2131558590;
        public static final int text_paused_cellular_2 = 2131558591;
        public static final int text_validation_complete = 2131558592;
        public static final int text_validation_failed = 2131558593;
        public static final int text_verifying_download = 2131558594;
        public static final int time_remaining = 2131558595;
        public static final int time_remaining_notification = 2131558596;

        private string() {
        }
    }

    public static final class style {
        public static final int AppBaseTheme = 2131623941;
        public static final int AppTheme = 2131623942;
        public static final int ButtonBackground = 2131624099;
        public static final int NotificationText = 2131624101;
        public static final int NotificationTextShadow = 2131624103;
        public static final int NotificationTitle = 2131624104;

        private style() {
        }
    }
}
