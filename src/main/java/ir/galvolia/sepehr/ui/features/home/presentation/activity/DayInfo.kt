package ir.galvolia.sepehr.ui.features.home.presentation.activity

// data class برای نگهداری اطلاعات یک روز
data class DayInfo(
    val persianDate: String,
    val isHoliday: Boolean,
    val hijriDate: String,
    val gregorianDate: String,
    val prayTimeLocation: String,
    val fajrTime: String,
    val sunriseTime: String,
    val dhuhrTime: String,
    val sunsetTime: String,
    val maghribTime: String,
    val midTime: String,
    val events: String
)
