/*
 * Maps a region code or time zone ID to a fixed reference coordinate (latitude, longitude,
 * altitude) for that country. The table is built once, when the object is first used. addRegion
 * stores one shared GeoCoordinate under each uppercased key, and getCoordinates trims and
 * uppercases its input before the lookup, so matching ignores case and surrounding spaces. Blank
 * or unknown input gets the default coordinate, which has the same values as the Saudi Arabia
 * entry.
 */
package ir.galvolia.sepehr.calendar.datetime.islamic

import ir.galvolia.sepehr.calendar.data.GeoCoordinate

internal object RegionCoordinateProvider {
    
    // Coordinates keyed by region code and time zone ID
    private val coordinatesMap = buildMap<String, GeoCoordinate> {
        
        // Iran
        addRegion(35.6892, 51.3890, 1200.0, "IR", "ASIA/TEHRAN") 
        
        // Saudi Arabia
        addRegion(21.4225, 39.8262, 277.0,  "SA", "ASIA/RIYADH", "MECCA")
        
        // Iraq
        addRegion(33.3152, 44.3661, 34.0,   "IQ", "ASIA/BAGHDAD")
        
        // Afghanistan
        addRegion(34.5553, 69.2075, 1791.0, "AF", "ASIA/KABUL")
        
        // Turkey
        addRegion(41.0082, 28.9784, 30.0,   "TR", "EUROPE/ISTANBUL")
        
        // Middle East and Gulf States
        addRegion(24.4539, 54.3773, 11.0,   "AE", "ASIA/DUBAI")
        addRegion(33.5138, 36.2765, 680.0,  "SY", "ASIA/DAMASCUS")
        addRegion(33.8938, 35.5018, 55.0,   "LB", "ASIA/BEIRUT")
        addRegion(31.9454, 35.9284, 776.0,  "JO", "ASIA/AMMAN")
        addRegion(29.3117, 47.4818, 15.0,   "KW", "ASIA/KUWAIT")
        addRegion(25.2854, 51.5310, 10.0,   "QA", "ASIA/QATAR")
        addRegion(23.5859, 58.4059, 10.0,   "OM", "ASIA/MUSCAT")
        addRegion(26.2235, 50.5876, 5.0,    "BH", "ASIA/BAHRAIN")
        
        // Yemen
        addRegion(15.3694, 44.1910, 2250.0, "YE", "ASIA/ADEN")
        
        // North Africa
        addRegion(30.0444, 31.2357, 23.0,   "EG", "AFRICA/CAIRO")
        addRegion(34.0209, -6.8416, 53.0,   "MA", "AFRICA/CASABLANCA")
        addRegion(36.7538, 3.0588, 186.0,   "DZ", "AFRICA/ALGIERS")
        addRegion(36.8065, 10.1815, 4.0,    "TN", "AFRICA/TUNIS")
        
        // South Asia
        addRegion(33.6844, 73.0479, 540.0,  "PK", "ASIA/KARACHI") // Islamabad
        addRegion(28.6139, 77.2090, 216.0,  "IN", "ASIA/KOLKATA")
        addRegion(23.8103, 90.4125, 4.0,    "BD", "ASIA/DHAKA")

        // Southeast Asia
        addRegion(-6.2088, 106.8456, 8.0,   "ID", "ASIA/JAKARTA")
        addRegion(3.1390, 101.6869, 22.0,   "MY", "ASIA/KUALA_LUMPUR")

        // Central Asia
        addRegion(41.2995, 69.2401, 455.0,  "UZ", "ASIA/TASHKENT")    // Uzbekistan
        addRegion(51.1694, 71.4491, 347.0,  "KZ", "ASIA/ALMATY")      // Kazakhstan
        addRegion(38.5598, 68.7870, 706.0,  "TJ", "ASIA/DUSHANBE")     // Tajikistan
        // The negative altitude puts this point below sea level, and addRegion stores it
        // unchanged.
        addRegion(40.4093, 49.8671, -28.0,  "AZ", "ASIA/BAKU")          // Azerbaijan (below sea level)

        // Europe
        addRegion(51.5074, -0.1278, 25.0,   "GB", "UK", "EUROPE/LONDON")
        addRegion(48.8566, 2.3522, 35.0,    "FR", "EUROPE/PARIS")
        addRegion(52.5200, 13.4050, 34.0,   "DE", "EUROPE/BERLIN")
        addRegion(55.7558, 37.6173, 156.0,  "RU", "EUROPE/MOSCOW")
        addRegion(43.8563, 18.4131, 518.0,  "BA", "EUROPE/SARAJEVO")   // Bosnia

        // North America
        addRegion(38.8951, -77.0364, 10.0,  "US", "AMERICA/NEW_YORK")
        addRegion(45.4215, -75.6972, 70.0,  "CA", "AMERICA/TORONTO")

        // South America
        addRegion(-15.8267, -47.9218, 1172.0, "BR", "AMERICA/SAO_PAULO") // Brasília

        // Oceania
        addRegion(-33.8688, 151.2093, 19.0,  "AU", "AUSTRALIA/SYDNEY")
    }

    /**
     * Returned for blank and unknown keys. It has the same values as the SA entry but is a
     * separate instance.
     */
    private val DEFAULT_COORDINATE=GeoCoordinate(21.4225,39.8262,277.0)

    /**
     * Keys are stored uppercased to line up with getCoordinates, which uppercases its query. If a
     * key is given twice, the later call overwrites the earlier one.
     */
    private fun MutableMap<String,GeoCoordinate>.addRegion(
        lat:Double,lon:Double,alt:Double,vararg keys:String
    ){
        val coord=GeoCoordinate(lat,lon,alt)
        for(key in keys){
            put(key.uppercase(),coord)
        }
    }

    /**
     * The lookup needs an exact key match. For example, " asia/tehran " becomes "ASIA/TEHRAN" and
     * hits the Iran entry, while a zone not in the table, such as "Europe/Rome", falls back to the
     * default.
     */
    fun getCoordinates(regionOrZone: String): GeoCoordinate {
        // Blank input is caught before trimming, so "   " returns the default without a map
        // lookup.
        if (regionOrZone.isBlank()) return DEFAULT_COORDINATE
        
        // Direct match on region code or zone ID
        val cleanKey = regionOrZone.trim().uppercase()
        
        return coordinatesMap[cleanKey] ?: DEFAULT_COORDINATE
    }
}
