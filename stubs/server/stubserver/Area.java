// Stand-in for the app's server (local test double, not product code): one area of endpoints
// (auth, folders, mail, ...). Each area registers its routes with the router; add an endpoint by
// adding a route to the area's register method.
package stubserver;

public interface Area {
    void register(Router router, Store store);
}
