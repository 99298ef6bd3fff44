package unnamed;

import com.sky.skyplus.data.model.Gigya.UserGigya;

/**
 * The signed-in user's access token, sent to the services that need it.
 */
public class TokenManager {

    public static final TokenManager INSTANCE = new TokenManager();

    public static TokenManager getInstance() {
        return INSTANCE;
    }

    /**
     * The user's access token, or null when nobody is signed in. The same token serves every
     * address.
     */
    public String getToken(String url) {
        UserGigya user = GigyaProfileManager.getGigyaUser();
        return user != null && user.getCognCreds() != null ? user.getCognCreds().getAccessToken() : null;
    }

    public static BaseRequest.HeaderProvider getHeaderProvider() {
        return new BaseRequest.HeaderProvider() {
            @Override
            public String getHeaderName(String forUrl) {
                return "Authorization";
            }

            @Override
            public String getHeaderValue(String forUrl) {
                String token = INSTANCE.getToken(forUrl);
                return token != null ? "Bearer " + token : null;
            }
        };
    }
}
