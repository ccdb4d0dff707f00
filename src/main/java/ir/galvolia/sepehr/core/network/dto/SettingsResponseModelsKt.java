package ir.galvolia.sepehr.core.network.dto;

import java.util.Collections;
import java.util.List;

public final class SettingsResponseModelsKt {
    /**
     * Falls back to an empty list when the data or its province list is null; otherwise returns
     * that list itself.
     */
    public static final List<ProvinceDto> getProvinces(ApiResponse<ProvincesData> response) {
        List<ProvinceDto> list;
        ProvincesData provincesData = response.getData();
        return (provincesData == null || (list = provincesData.getRawProvinces()) == null) ? Collections.emptyList() : list;
    }

    /**
     * Same fallback as getProvinces, here for the city list.
     */
    public static final List<CityDto> getCities(ApiResponse<CitiesData> response) {
        List<CityDto> list;
        CitiesData citiesData = response.getData();
        return (citiesData == null || (list = citiesData.getRawCities()) == null) ? Collections.emptyList() : list;
    }
}
