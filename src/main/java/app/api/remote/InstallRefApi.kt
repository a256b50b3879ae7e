/*
 * Declares one call that yields an install reference entity as an RxJava Single.
 */
package app.api.remote

import com.garrito.kiteworks.domain.entity.InstallRefEntity
import io.reactivex.Single

interface InstallRefApi {

    fun getInstallRef(): Single<InstallRefEntity>
}
