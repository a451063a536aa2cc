package com.galdetix.env.repository.model;

/**
 * Base of the env models.
 */
public class DTOBaseModel {

    /**
     * Only a null model is invalid; an item with a null env stays valid.
     */
    public static boolean isValidate(DTOBaseModel model) {
        return model != null;
    }
}
