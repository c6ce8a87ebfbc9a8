package co.uk.cyvenor.snatch.model.api;

import com.belletix.services.user.model.LocationDataDto;

/**
 * Location body of the legacy RetrofitService calls (PUT user location, POST tool deploy); the
 * same payload as LocationDataDto under its old name.
 */
public class UserLocationData extends LocationDataDto {

    /**
     * The arguments pass straight through to LocationDataDto in the same order.
     */
    public UserLocationData(double lat, double lng, float accuracy) {
        super(lat, lng, accuracy);
    }
}
