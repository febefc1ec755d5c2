/*
 * Prints two delivery rows, the second marked selected, then converts one colour string to hex,
 * and finally drives a payment exchange on the serial port named by the first argument.
 */
package com.telvozo.pos;

import com.telvozo.pos.payment.TPE;
import com.telvozo.pos.ticket.TicketInfoViewLivre;
import com.telvozo.pos.util.ColorUtils;

/**
 * Shows the three parts together: two delivery rows, a colour, then a payment on the port args[0].
 */
public class Example {

    public static void main(String[] args) throws InterruptedException {
        TicketInfoViewLivre first = new TicketInfoViewLivre("12", "19:30", "Dupont", "3 rue Haute", "Lyon", "24.50", "Karim");
        TicketInfoViewLivre second = new TicketInfoViewLivre("13", "19:45", "Martin", "8 quai Bas", "Lyon", "31.00", "Karim");
        // Only the second row gets the selected suffix; the first keeps the default false.
        second.setSelectd(true);
        for (TicketInfoViewLivre row : new TicketInfoViewLivre[] {first, second}) {
            System.out.println(row.getNumOrder() + " " + row.getHourOrder() + " " + row.getCustomerOrder() + ", "
                    + row.getAddressOrder() + " " + row.getCityOrder() + " " + row.getTotalOrder() + " "
                    + row.getLivreurOrder() + (row.isSelected() ? " [selected]" : ""));
        }
        System.out.println("255,128,0 -> " + ColorUtils.getColor("255,128,0"));

        // Needs at least one argument; with none, args[0] throws before anything is sent to a
        // port.
        TPE tpe = new TPE(args[0]);
        tpe.writeMessage();
        tpe.close();
    }
}
