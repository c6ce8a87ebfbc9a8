/*
 * Supplies the my-details data calls by passing them to an injected UserService: fetching the user
 * with a fixed parameter string, saving edits after mapping them to EditedUserDto, and setting the
 * marketing opt-in. passInjectionsToInteractor must run first, because until then every call
 * returns null instead of an Rx stream.
 */
package com.belletix.modules.mydetails.interactor

import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData
import com.alnenex.moviper.base.interactor.BaseRxInteractor
import com.belletix.modules.mydetails.MyDetailsContracts
import com.belletix.modules.mydetails.entity.MyDetailsUser
import com.belletix.modules.mydetails.entity.mapper.MyDetailsUserToEditedUserDtoMapper
import com.belletix.services.user.UserService
import com.belletix.services.user.model.MarketingOptinDto
import com.belletix.services.user.model.UserDto
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Response

class MyDetailsInteractor : BaseRxInteractor(), MyDetailsContracts.InteractorInterface {
    var userService: UserService? = null
    /**
     * Passed unchanged to getUser as its only argument.
     */
    val MY_DETAILS_PARAMS_PATH = "player{id,username,personal,address,gender,email}"

    override fun passInjectionsToInteractor(userService: UserService) {
        this.userService = userService
    }

    override fun updateUserData(myDetailsUser: MyDetailsUser?): Completable? {
        // The Completable from putUser is returned as is, and nothing here subscribes to it.
        return userService?.putUser(MyDetailsUserToEditedUserDtoMapper.transformUserDtoToMyDetailsUser(myDetailsUser))
    }

    override fun getUserData(): Single<Response<ResponseGenericSingleData<UserDto>>>? {
        return userService?.getUser(MY_DETAILS_PARAMS_PATH)
    }

    override fun updateMarketingOptIn(marketingOptIn: Boolean): Single<ResponseGenericSingleData<Void>>? {
        return userService?.updateMarketingOptIn(MarketingOptinDto(marketingOptIn))
    }
}
