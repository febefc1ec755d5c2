/*
 * Builds one delivery row from seven strings and checks that each getter returns the string given
 * in its constructor position, and that the selection flag starts false and turns true through
 * setSelectd.
 */
package com.telvozo.pos.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TicketInfoViewLivreTest {

    @Test
    public void holdsEachValueUnderItsGetterAndTheSelectionFlag() {
        TicketInfoViewLivre row = new TicketInfoViewLivre("12", "19:30", "Dupont", "3 rue Haute", "Lyon", "24.50", "Karim");
        assertEquals("12", row.getNumOrder());
        assertEquals("19:30", row.getHourOrder());
        assertEquals("Dupont", row.getCustomerOrder());
        assertEquals("3 rue Haute", row.getAddressOrder());
        assertEquals("Lyon", row.getCityOrder());
        assertEquals("24.50", row.getTotalOrder());
        assertEquals("Karim", row.getLivreurOrder());
        // A new row is unselected until setSelectd is called.
        assertFalse(row.isSelected());
        row.setSelectd(true);
        assertTrue(row.isSelected());
    }
}
