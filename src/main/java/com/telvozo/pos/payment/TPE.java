package com.telvozo.pos.payment;

import com.telvozo.pos.printer.escpos.ESCPOS;

import gnu.io.CommPortIdentifier;
import gnu.io.SerialPort;
import gnu.io.UnsupportedCommOperationException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Enumeration;

/**
 * Talks to a payment terminal over a serial port.
 */

public class TPE {

	/**
	 * Control codes of the terminal protocol, each sent as a single control byte.
	 */
	private final String ENQ = "\u0005";
	private final String ACK = "\u0006";
	private final String NAK = "\u0015";
	private final String STX = "\u0002";
	private final String ETX = "\u0003";
	private final String EOT = "\u0004";
	private String reponse;
   
    protected Enumeration portList;
    protected CommPortIdentifier portId;
    protected SerialPort serialPort;
    protected OutputStream outputStream;
    protected BufferedReader  inputStream;
    private String default_message = "*** Bienvenue ***";
    private String sDisplayPort = null;

    public TPE( String m_Port) {
    	sDisplayPort = m_Port;
    	// With RXTX constants this is 9600 baud, 7 data bits, 1 stop bit and no parity.
    	init(9600,SerialPort.DATABITS_7,SerialPort.STOPBITS_1,SerialPort.PARITY_NONE);
    }


    /**
     * Opens only the serial port whose name equals sDisplayPort; if none matches, the streams stay
     * null and every write method does nothing.
     */
    public void init(int baud, int DATABITS, int STOPBITS, int PARITY) {
        
        boolean portFound = false;
        
        // Without a configured port there is no need to scan for serial ports.
        if(sDisplayPort == null || sDisplayPort.isEmpty()) {
            return;
        }
        
        try {
        	
            // Any failure while listing or opening ports is printed and swallowed, so the
            // constructor never throws.
            portList = CommPortIdentifier.getPortIdentifiers();
            while (portList.hasMoreElements()) {
                portId = (CommPortIdentifier) portList.nextElement();
                if (portId.getPortType() == CommPortIdentifier.PORT_SERIAL) {
                    if (portId.getName().equals(sDisplayPort)) {
                            System.out.println("Found port " + sDisplayPort);
                        portFound = true;
                        // Test if the port is currently busy.
                        try {
                            serialPort = (SerialPort) portId.open("SimpleWrite", 2000);
                        } catch (Exception e) {
                            System.out.println("Port " + sDisplayPort + " is offline now.");
                            // A port that cannot be opened within 2000 ms is skipped and the scan
                            // goes on.
                            continue;
                        }
                        try {
                            outputStream = serialPort.getOutputStream();
                            inputStream = new BufferedReader(new InputStreamReader(serialPort.getInputStream()));
                    		
                        } catch (IOException e) {
                        e.printStackTrace();
                        }
                        try {
                            // If the driver rejects these settings, the port stays open with its
                            // previous parameters.
                            serialPort.setSerialPortParams(baud, 
                                DATABITS,
                                STOPBITS,
                                PARITY);
                            
                        } catch (UnsupportedCommOperationException e) {
                        	
                        }
                        
                        try {
                            serialPort.notifyOnOutputEmpty(true);
                        } catch (Exception e) {
                            System.out.println(e.toString());
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    
    public  void writeMessage() throws InterruptedException {

		System.out.println("entree");
    	

    	// Display reset codes go out on the same line before the payment exchange.
    	clearVisor();
    	String ecr = "01" ;
    	String mnt = "00000020";
    	String IND = "1";
    	String mrg = "0";
    	String typ = "0";
    	String dev = "978";
    	String priv = "          ";
    	// The frame ends with ETX, so the checksum below covers ETX as well.
    	String msg = ecr+mnt+IND+mrg+typ+dev+ETX ;
    	int lrc = 0;
		// LRC is the XOR of every byte of msg; for "01" alone, 48 ^ 49 = 1.
		for (int i = 0;i < msg.length();i++)
		{
		  lrc = lrc ^ msg.getBytes()[i];
		}
		// The checksum is appended as one raw byte.
		String allMessage = STX+msg+(char)lrc ;
		try {
			if (outputStream != null) {
				System.out.println("sooooooooo");
						outputStream.write(ENQ.getBytes());
						Thread.sleep(500);
						StringBuilder responseData = new StringBuilder();
						
						// Collects the bytes that have arrived by now; a serial port never reaches
						// end of stream, and ACK or NAK comes without a line end.
						while(inputStream.ready()){
							responseData.append((char) inputStream.read());
							
						}
					
						System.out.println("reponse : "+responseData);
						// Acceptance is judged by ACK appearing anywhere in the reply; without it
						// the frame is not sent.
						if(responseData.toString().contains(ACK)){
							System.out.println("TPE: Ouverture de session acceptée"+responseData);
						}else{
							System.out.println("\"Réponse TPE=NAK : "+responseData);
							return;
						}
						
						outputStream.write(allMessage.getBytes());
						Thread.sleep(500);
						responseData = new StringBuilder();
						
						while(inputStream.ready()){
							responseData.append((char) inputStream.read());
						}
						if(responseData.toString().contains(ACK)){
							System.out.println("TPE: Ouverture de session acceptée"+responseData);
							// EOT is sent only after the frame itself was acknowledged.
							outputStream.write(EOT.getBytes());
						}
						
					
						outputStream.flush();
				
			}
			System.out.println("DONE VDF");
		} catch (IOException e) {
			e.printStackTrace();
		}
		System.out.println("sorite");

    }    
  
    public void clearVisor() {
        try {
            if (outputStream != null) {
                outputStream.write(ESCPOS.SELECT_DISPLAY);
                outputStream.write(ESCPOS.VISOR_CLEAR);
                outputStream.write(ESCPOS.VISOR_HOME);

                outputStream.flush();

            }    
        } catch (IOException e) {
        	e.printStackTrace();
        }        
    }
    
   public void close() {
       // serialPort stays null when no port was opened, so there is nothing to release.
       if(serialPort != null) {
           serialPort.close();
       }
   }
}
