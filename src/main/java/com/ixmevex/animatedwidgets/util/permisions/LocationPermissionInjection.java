/*
 * Builds a PermissionUtil from an Application, rejecting a null one before construction.
 */
package com.ixmevex.animatedwidgets.util.permisions;

import android.app.Application;

import com.ixmevex.animatedwidgets.util.validation.Validator;

public class LocationPermissionInjection {

    /**
     * Each call returns a new PermissionUtil bound to the given application.
     */
    public static PermissionUtil providePermissionUtil(Application application){
        Validator.validateNotNull(application,"application");
        return new PermissionUtil(application);
    }
}
