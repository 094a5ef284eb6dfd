/*
 * Holds one shared default configuration and builds new DatasetImpl objects on it; a null
 * configuration passed to the private constructor falls back to a fresh DefaultValue.
 */
package com.wellebex.dataset.impl;

import com.wellebex.sdk.data.api.dataset.model.DatasetConfig;
import com.wellebex.sdk.data.impl.dataset.value.base.ValueFactory;

/**
 * 数据集工厂，用于创建数据集<br>
 * 
 * 
 */
public final class DatasetFactory {

	protected static DatasetConfig defaultConfig = new DefaultValue();  
    protected static DatasetFactory instance = new DatasetFactory(defaultConfig);  

    protected DatasetConfig config;  
    protected ValueFactory builder;  

    private DatasetFactory(DatasetConfig config) {  
        if(config == null) {  
            this.config = new DefaultValue();  
        } else {  
            this.config = config;  
        }  
        this.builder = ValueFactory.create(this.config);  
    }  
  
    public static DatasetFactory getInstance() {  
        return instance;  
    }
    
    /**
     * create a Dataset
     */
    public static DatasetImpl createDataset(){
    	// Every dataset created here shares the single static defaultConfig object rather than
    	// getting its own copy.
    	return new DatasetImpl(defaultConfig);
    }
    
    
}
