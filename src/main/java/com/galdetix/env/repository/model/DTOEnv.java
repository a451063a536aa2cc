package com.galdetix.env.repository.model;

/**
 * One project's server environment, as a row of the settings screen shows it.
 */
public class DTOEnv extends DTOBaseModel {

    /**
     * Display title.
     */
    public String name;
    /**
     * Key of the project, e.g. "mobPlugin".
     */
    public String projectName;
    /**
     * e.g. "st1" or "online".
     */
    public String env;
}
