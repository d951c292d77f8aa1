/*
 * Caches one TmsPcGatParam per computer name in a lazily created singleton map; getTpg builds and
 * stores a missing entry, whose constructor loads its values from the database.
 */
package com.dalrato.tmssoft.dataModel;

import java.util.HashMap;

public class AllTpg extends HashMap<String,TmsPcGatParam> {
    
    private static AllTpg instance=null;

    public static AllTpg getInstance(){
        if(instance==null)
            instance = new AllTpg();
        return instance;
    }
    
    public TmsPcGatParam getTpg(String computer){
        TmsPcGatParam ret = (TmsPcGatParam) get(computer);
        if(ret==null){
            ret = new TmsPcGatParam(computer);
            put(computer, ret);
        }
        return ret;
    }
}
