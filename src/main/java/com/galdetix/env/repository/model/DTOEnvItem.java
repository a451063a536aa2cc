package com.galdetix.env.repository.model;

/**
 * One choice of the env select dialog; viewType 0 is a fixed choice, 1 the custom text row.
 */
public class DTOEnvItem extends DTOBaseModel {

    public String envName;
    public String env;
    public boolean selected;
    public int viewType;

    public DTOEnvItem setEnvName(String envName) {
        this.envName = envName;
        return this;
    }

    public DTOEnvItem setEnv(String env) {
        this.env = env;
        return this;
    }

    public DTOEnvItem setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    public DTOEnvItem setViewType(int viewType) {
        this.viewType = viewType;
        return this;
    }
}
