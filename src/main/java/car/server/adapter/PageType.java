/*
 * Names the two recommendation pages and maps each one to the lowercase string that is passed to
 * RecommendFragment and appended to its fragment tag.
 */
package car.server.adapter;

public enum PageType {
    Refit("refit"),
    Interior("interior");
    
    String value;
    PageType(String value) {
        this.value = value;
    }
    
    public String getValue() {
        return this.value;
    }
}
