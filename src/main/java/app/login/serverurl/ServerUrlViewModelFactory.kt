package app.login.serverurl

import app.di.viewmodel.BaseViewModelFactory

class ServerUrlViewModelFactory(lazyVm: i.a<ServerUrlViewModel>) : BaseViewModelFactory<ServerUrlViewModel>(lazyVm) {
    /**
     * ServerUrlViewModel is the class this factory reports it creates.
     */
    override fun viewModelClass() = ServerUrlViewModel::class.java
}
