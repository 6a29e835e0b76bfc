/*
 * Keeps a fixed set of reserved event names for lookup by exact, case-sensitive string match.
 */
package analytics;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Event names Analytics reserves for its own events; they are not forwarded to listeners.
 */
public final class ReservedEvents {
    /**
     * A HashSet gives constant-time membership checks; the set is public and mutable, so a name
     * added elsewhere counts as reserved for every later check.
     */
    public static final HashSet<String> names = new HashSet<>(Arrays.asList(
            "ad_activeview", "ad_click", "ad_exposure", "ad_query", "ad_reward", "adunit_exposure",
            "app_background", "app_clear_data", "app_exception", "app_remove", "app_store_refund",
            "app_store_subscription_cancel", "app_store_subscription_convert",
            "app_store_subscription_renew", "app_update", "app_upgrade", "dynamic_link_app_open",
            "dynamic_link_app_update", "dynamic_link_first_open", "error", "first_open", "first_visit",
            "in_app_purchase", "notification_dismiss", "notification_foreground", "notification_open",
            "notification_receive", "os_update", "session_start", "user_engagement"));
}
