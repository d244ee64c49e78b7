/*
 * Static Swing helpers for reading and writing files and for showing messages. loadFileBytes and
 * saveFileBytes move raw sample bytes through a file chooser, loadFileContent and saveFileContent
 * move text by path, and getFileName only picks a path. Failures are printed to the console; the
 * byte methods also show them in a dialog, while the text methods report them only through their
 * return value.
 */
package it.zenvetec.txs.util;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * utilita' di gestione di fileChooser, util console 
 *
 */
public class DialogUtil {

	//------------------------------------------------------------
	// gestione fileChooser
	
    public static byte [] loadFileBytes( Component c ) { 
    	
    	JFileChooser jfc = new JFileChooser();
        // The buffer is fixed at 2500 bytes, so only the start of a longer file is kept.
        byte [] bytes = new byte[ 2500 ]; 
        File sampleFile = null;
        // Returns null on cancel, on a file shorter than 2500 bytes or on one that can't be read.
        int returnVal = jfc.showOpenDialog( c );
    	if ( returnVal == JFileChooser.APPROVE_OPTION ) {
    		sampleFile = jfc.getSelectedFile();
    	} else {
    		return ( null );
    	}
		FileInputStream fis;
		try {
			fis = new FileInputStream( sampleFile );
			// available() is taken as the file length to decide between rejecting the file,
			// warning about it and reading it.
			int lenSampleFile = fis.available();
			if ( lenSampleFile < 2500 ) {
				showWarnMsg( c, "file seems shorter than 2500 bytes, please retry " );
				fis.close();
				return ( null );
			}
			if ( lenSampleFile > 2500 ) {
				showInfoMsg( c, "file seems longer than 2500 bytes; will be truncated" );
			}
			fis.read( bytes );
			fis.close();
		} catch ( FileNotFoundException e ) {
			e.printStackTrace();
			showErrorMsg( c, "file can't be read, please retry " );
			return ( null );
		} catch ( IOException e ) {
			e.printStackTrace();
			showErrorMsg( c, "file can't be read, please retry " );
			return ( null );
		}
    	return bytes;
    }

    public static void saveFileBytes( byte [] bytes, Component c ) { 
    	
    	// A null array is refused with a warning before any dialog opens.
    	if ( bytes == null ) {
    		showWarnMsg( c,  "Error saving a null byte[]" );
    		return ;
    	}
    	JFileChooser jfc = new JFileChooser();
        File outFile = null;
        int returnVal = jfc.showSaveDialog( c );
    	if ( returnVal == JFileChooser.APPROVE_OPTION ) {
    		outFile = jfc.getSelectedFile();
    	} else {
    		return ;
    	}
    	FileOutputStream fos;
		try {
			// An existing file is overwritten with the whole array; errors are printed and shown
			// to the user.
			fos = new FileOutputStream( outFile );
			fos.write( bytes );
			fos.close();
		} catch ( FileNotFoundException e ) {
			e.printStackTrace();
			showErrorMsg( c, "file not saved" );
		} catch ( IOException e ) {
			e.printStackTrace();
			showErrorMsg( c, "file not saved" );
		} 
    }

    public static String getFileName( Component c, String optionName ) { 

    	JFileChooser jfc = new JFileChooser();
        File file = null;
        
        int returnVal;
        // optionName must not be null; only the exact string "Save" opens a save dialog, and
        // anything else opens an open dialog.
        if ( optionName.equals("Save") ) {
        	returnVal = jfc.showSaveDialog( c );
        } else {
        	returnVal = jfc.showOpenDialog( c );
        }
    	if ( returnVal == JFileChooser.APPROVE_OPTION ) {
    		file = jfc.getSelectedFile();
    		System.out.println( "Opening: " + file.getName() + "." );
    	} else {
    		System.out.println( "Open command cancelled by user." );
    	}
    	// null when the dialog was cancelled
    	return ( file == null ? null : file.getAbsolutePath() );
    }
    
	public static String loadFileContent( String fileName  ) { 
		
		Reader reader = null;
		File file = new File( fileName  );		
		if ( file != null ) {
			try {
				reader = new BufferedReader(
						new FileReader( file  )
					);
			} catch ( FileNotFoundException e ) {
				// For a missing file the working directory is printed to help place relative
				// paths, and the method then returns an empty string.
				System.out.println("user.dir: " + System.getProperty( "user.dir" ) );
				System.out.println("File " + file.getPath() + " Non Trovato !!!" );
				e.printStackTrace();
			}
		} else {
			return ( "No File Selected" );
		}
		StringBuffer b = new StringBuffer();
		if ( reader == null ) {
			return ( b.toString() );
		}
		int ic;
		try {
			// Reads one character at a time until -1; on an IOException the characters read so far
			// are returned.
			ic = reader.read();
			b = new StringBuffer();
	        while( ic != -1 ){
	            b.append( (char) ic );
	            ic = reader.read();
	        }
			reader.close();

		} catch ( IOException e ) {
			e.printStackTrace();
		}
		return ( b.toString() );
	}

	public static String saveFileContent( String fileName, String contenuto  ) { 

		StringReader reader = new StringReader( contenuto );
		
		FileWriter writer = null;
			try {
				// FileWriter replaces any existing file and encodes with the platform default
				// charset.
				writer = new FileWriter( fileName );

				int ic;
				// Characters are copied one by one from the string until the reader returns -1.
				while( ( ic = reader.read() ) != -1 ){
					writer.write( ic );
				}
				writer.close();
				return ( "file saved" );

			} catch ( IOException e ) {
				e.printStackTrace();
			}
			return ( "file not saved" );
	}
	
	//------------------------------------------------------------
	// gestione console
	
	public static void showInfoMsg( Component object, String message ) {
		// Each message dialog is modal, so the caller waits until the user closes it; a full stop
		// is added to the message.
		JOptionPane.showMessageDialog( 
				object, message + ".",
			     "Information ", JOptionPane.INFORMATION_MESSAGE );
	}
	
	public static void showWarnMsg( Component object, String message ) {
		JOptionPane.showMessageDialog( 
				object, message + ".",
			     "Warning ", JOptionPane.WARNING_MESSAGE );	
	}

	public static void showErrorMsg( Component object, String message ) {
		JOptionPane.showMessageDialog( 
				object, message + ".",
			     "Error ", JOptionPane.ERROR_MESSAGE );	
	}

	public static String getString( Component object, String message
			) {
		// A null icon and selection list give a plain text field prefilled with
		// "<property-value>", which is returned as is if the user just confirms.
		String input = (String) JOptionPane.showInputDialog(
                    object, message,
                    "Property Insert", 
                    JOptionPane.PLAIN_MESSAGE,
                    null,
                    null,
                    "<property-value>");
		// Cancelling returns null, which, like empty input, becomes an empty string.
		if ( input == null || input.length() <= 0 ) {
			return ""; 
		}
		return input;
	}
}
