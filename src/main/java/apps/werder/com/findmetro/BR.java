package apps.werder.com.findmetro;

/**
 * A data binding holder class.
 */
public class BR {
    /**
     * Field ids for data binding; 0 stands for all bindable properties at once.
     */
    public static final int _all = 0;
    public static final int distance = 1;
    public static final int metro = 2;
}
