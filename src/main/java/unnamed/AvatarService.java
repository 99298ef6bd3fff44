package unnamed;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sky.skyplus.data.model.Avatar.AvatarModel;

import java.util.List;

/**
 * The avatar collections a profile can choose from; the callback gets a List of AvatarModel.
 */
public class AvatarService extends BaseRequest {

    public static final String AVATARS_URL = "https://media.example/avatar/collections";

    public static long fetchAvatars(ResponseCallback callback) {
        return startTask(new RequestTask.Builder()
                .setMethodAndUrl("GET", AVATARS_URL)
                .setResponseType(new TypeReference<List<AvatarModel>>() {
                })
                .setErrorClass(String.class), callback);
    }
}
