package hms.analytics;

import anywheresoftware.b4a.BA;

/**
 * ShortName is the name B4A code uses for this class.
 */
@BA.Version(1.00f)
@BA.ShortName("Analytics")
public class Analytics {

    // Инициализация сервиса Analytics.
    public static void initAnalytics(BA ba) {
        // This class holds no state; each call passes only the Android context to AnalyticsWork.
        AnalyticsWork.AnalyticsInit(ba.context);
    }

    // Запись пре-сет событий.
    public static void presetEvents() {
        AnalyticsWork.presetEvents();
    }

    // Запись пользовательских событий.
    public static void customDot() {
        AnalyticsWork.customDot();
    }

    // Получение Анонимного идентификатора приложения AAID.
    public static String getAAID(BA ba) {
        return  AnalyticsWork.getAAID(ba.context);
    }

    // Получение PUSH-токена.
    public static void initPushToken(BA ba) {
        AnalyticsWork.initPushToken(ba.context);
    }

}
