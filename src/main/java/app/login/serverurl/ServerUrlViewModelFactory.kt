/*
 * Supplies ServerUrlViewModel lazily through Dagger and names its class for the base factory.
 */
package app.login.serverurl

import app.di.preview.BaseViewModelFactory

class ServerUrlViewModelFactory(lazyVm: dagger.Lazy<ServerUrlViewModel>) : BaseViewModelFactory<ServerUrlViewModel>(lazyVm) {
    override fun viewModelClass() = ServerUrlViewModel::class.java
}
