/*
 * Holds one order's display values as JavaFX properties, read back through plain getters; only the
 * selection flag can change after construction.
 */
package com.telvozo.pos.ticket;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;

public class TicketInfoViewLivre {   

    /**
     * Each string is wrapped in a JavaFX property, but no property accessor or setter is exposed,
     * so these values stay fixed once built.
     */
    private final SimpleStringProperty numOrder;
    private final SimpleStringProperty hourOrder;
    private final SimpleStringProperty customerOrder;
    private final SimpleStringProperty addressOrder;
    private final SimpleStringProperty cityOrder;
    private final SimpleStringProperty totalOrder;
    private final SimpleStringProperty livreurOrder;
    
    /**
     * Begins false for every new instance; setSelectd overwrites it without any check.
     */
    private final BooleanProperty selected ;
    
    /**
     * Parameters follow the field order; callers must pass values in this exact
     * sequence; null strings are kept as given.
     */
    public TicketInfoViewLivre(String numOrder,String hourOrder,String customerOrder,String addressOrder,String cityOrder,String totalOrder,String livreurOrder) {        
        this.numOrder = new SimpleStringProperty(numOrder);
        this.hourOrder = new SimpleStringProperty(hourOrder);
        // Assignment order differs from parameter order, but each argument still goes to its
        // same-named field.
        this.addressOrder = new SimpleStringProperty(addressOrder);
        this.customerOrder = new SimpleStringProperty(customerOrder);
      this.cityOrder = new SimpleStringProperty(cityOrder);
        this.totalOrder = new SimpleStringProperty(totalOrder);
        this.livreurOrder = new SimpleStringProperty(livreurOrder);
        this.selected = new SimpleBooleanProperty(false);      
    }
    
    /**
     * Each getter returns the current property value, which is the constructor argument since
     * nothing else sets it.
     */
    public String getNumOrder() {
        return numOrder.get();
    }

    public String getHourOrder() {
        return hourOrder.get();
    }

    public String getCustomerOrder() {
        return customerOrder.get();
    }


    public String getTotalOrder() {
        return totalOrder.get();
    }
    
    public String getAddressOrder() {
        return addressOrder.get();
    }

    public String getLivreurOrder() {
        return livreurOrder.get();
    }
    public boolean isSelected() {
        return selected.get();
    }
    public void setSelectd(boolean check) {
        selected.set(check);
    }

    public String getCityOrder() {
        return cityOrder.get();
    }
    
    
}
