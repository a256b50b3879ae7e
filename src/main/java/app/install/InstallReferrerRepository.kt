/*
 * Supplies the install referrer as a Single by creating a SingleSubject, wiring it to a new
 * referrer client through an InstallReferrerListener, and starting the connection. The connection
 * starts when this is called, not on subscription. The result arrives once the listener completes
 * the subject.
 */
package app.install

import android.content.Context
import app.api.remote.InstallRefApi
import com.garrito.kiteworks.domain.entity.InstallRefEntity
import com.android.installreferrer.api.InstallReferrerClient
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject

class InstallReferrerRepository(private val context: Context) : InstallRefApi {

    override fun getInstallRef(): Single<InstallRefEntity> {
        val single = SingleSubject.create<InstallRefEntity>()
        val client = InstallReferrerClient.newBuilder(context).build()
        val listener = InstallReferrerListener(single, client)
        client.startConnection(listener)
        return single
    }
}
