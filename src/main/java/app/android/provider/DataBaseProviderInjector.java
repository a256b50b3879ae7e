/*
 * Static setters that give a DataBaseContentProvider its four operation delegates by assigning
 * them to the provider's fields: delete, insert, query and update. The methods are independent,
 * may be called in any order and store null unchanged.
 */
package app.android.provider;

import com.garrito.kiteworks.presentation.android.provider.DataBaseContentProvider;

import app.database.provider.DeleteDelegate;
import app.database.provider.InsertDelegate;
import app.database.provider.QueryDelegate;
import app.database.provider.UpdateDelegate;

public final class DataBaseProviderInjector {

  public static void injectFirstStore(DataBaseContentProvider dataBaseProvider, DeleteDelegate deleteHandler) {
    dataBaseProvider.deleteHandler = deleteHandler;
  }

  public static void injectSecondStore(DataBaseContentProvider dataBaseProvider, InsertDelegate insertHandler) {
    dataBaseProvider.insertHandler = insertHandler;
  }

  public static void injectThirdStore(DataBaseContentProvider dataBaseProvider, QueryDelegate queryHandler) {
    dataBaseProvider.queryHandler = queryHandler;
  }

  public static void injectFourthStore(DataBaseContentProvider dataBaseProvider, UpdateDelegate updateHandler) {
    dataBaseProvider.updateHandler = updateHandler;
  }

}
