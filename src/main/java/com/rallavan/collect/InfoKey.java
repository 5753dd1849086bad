package com.rallavan.collect;

/**
 * The keys of the values the collectors put (their names are the keys).
 */
enum InfoKey {
    MOBILE_MODEL,
    OS_VERSION,
    TOTAL_MEMORY,
    LANGUAGE,
    SCREEN_AVAILABLE,
    TIMEZONE_AUGUST,
    TIMEZONE_FEBRUARY
}
