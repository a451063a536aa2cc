/*
 * Holds the environment choices and the chosen environment in a lazily created, process-wide
 * singleton. The constructor builds five items, four fixed ones and then the custom one (view type
 * 1) last, along with a key list whose positions match the first four items. selectEnv clears
 * every selected flag, marks one item, copies the items into resultItems for the adapter and
 * stores the key as the current environment. The custom row holder also writes currentEnv directly
 * through setCurrentEnv.
 */
package app.env;

import com.galdetix.env.repository.model.DTOBaseModel;
import com.galdetix.env.repository.model.DTOEnvItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 环境测试类
 */
public class EnvRepository {

    /**
     * Declared volatile so that the double-checked locking in getInstance hands other threads a
     * fully constructed instance.
     */
    public volatile static EnvRepository instance = null;
    public String currentEnv;

    public EnvRepository() {
        final List<DTOEnvItem> staticItems = new ArrayList<>();
        staticItems.add(new DTOEnvItem().setEnvName("st1").setEnv("st1").setViewType(0));
        staticItems.add(new DTOEnvItem().setEnvName("st2").setEnv("st2").setViewType(0));
        staticItems.add(new DTOEnvItem().setEnvName("st3").setEnv("st3").setViewType(0));
        staticItems.add(new DTOEnvItem().setEnvName("线上").setEnv("online").setViewType(0));
        staticItems.add(new DTOEnvItem().setEnvName("自定义:").setEnv("#custom#").setViewType(1));

        envItems.addAll(staticItems);
        envKeys.add("st1");
        envKeys.add("st2");
        envKeys.add("st3");
        envKeys.add("online");

        resultItems = new ArrayList<>();
    }

    public static EnvRepository getInstance() {
        if (instance == null) {
            synchronized (EnvRepository.class) {
                if (instance == null) {
                    instance = new EnvRepository();
                }
            }
        }
        return instance;
    }

    public final List<DTOEnvItem> envItems = new ArrayList<>();
    /**
     * Same order as the first four envItems, so a key's index is also its item's index.
     */
    public final List<String> envKeys = new ArrayList<>();
    /**
     * Reused on every selectEnv call. It holds the same item objects as envItems, so flags set
     * through one list show in the other.
     */
    public final List<DTOEnvItem> resultItems;

    public List<DTOEnvItem> selectEnv(String selectedKey) {
        int index = envKeys.indexOf(selectedKey);
        // An unknown or null key falls to the last item, the custom one. For example,
        // selectEnv("dev") gives index -1, which becomes 4, and that item's env becomes "dev".
        if (index < 0 || index >= envItems.size()) {
            index = envItems.size()-1;
        }

        for (DTOEnvItem item : envItems) {
            if (DTOBaseModel.isValidate(item)) {
                item.setSelected(false);
            }
        }
        resultItems.clear();
        resultItems.addAll(envItems);
        DTOEnvItem selectedItem = resultItems.get(index).setSelected(true);
        // For a fixed item this rewrites the same value. For the custom item it replaces
        // "#custom#", which lets EnvCustomSelectHolder show the key in its input.
        selectedItem.setEnv(selectedKey);

        setCurrentEnv(selectedKey);
        return resultItems;
    }

    public void setCurrentEnv(String currentEnv) {
        this.currentEnv = currentEnv;
    }

    public String getCurrentEnv() {
        return currentEnv;
    }
}
