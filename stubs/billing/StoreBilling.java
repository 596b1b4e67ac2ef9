// Stand-in for the app stores' in-app billing clients (served only as AARs): whether a SKU is bought and its listed price. Nothing is bought or priced until a caller records it.
package billing;

public final class StoreBilling {
    private static final java.util.Map<String, Boolean> purchases = new java.util.concurrent.ConcurrentHashMap<>();
    private static final java.util.Map<String, String> prices = new java.util.concurrent.ConcurrentHashMap<>();
    public static boolean isPurchased(String sku) { return sku != null && purchases.getOrDefault(sku, false); }
    public static void setPurchased(String sku, boolean paid) { purchases.put(sku, paid); }
    public static String price(String sku) { return sku == null ? null : prices.get(sku); }
    public static void setPrice(String sku, String price) { prices.put(sku, price); }
}
