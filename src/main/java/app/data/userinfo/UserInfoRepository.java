/*
 * Declares user session storage: saveTokens stores the access, refresh and id tokens
 * synchronously, while saving, updating and clearing user info return raw Singles and get returns
 * a raw Observable.
 */
package app.data.userinfo;

import androidx.annotation.NonNull;

import blog.selmetec.data.entity.user.UserInfoEntity;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

public interface UserInfoRepository {

  void saveTokens(@NonNull String accessToken, @NonNull String refreshToken, @NonNull String idToken);

  Single saveUserInfo(@NonNull UserInfoEntity userInfo);

  Single updateUserInfo(@NonNull UserInfoEntity userInfo);

  Single clear();

  Observable get();
}
