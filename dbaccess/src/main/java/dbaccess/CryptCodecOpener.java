package dbaccess;

import com.healthmarketscience.jackcess.CryptCodecProvider;
import com.healthmarketscience.jackcess.Database;
import com.healthmarketscience.jackcess.DatabaseBuilder;

import java.io.File;
import java.io.IOException;

import net.ucanaccess.jdbc.JackcessOpenerInterface;

/**
 * UCanAccess opener named in the JDBC URL (jackcessOpener=dbaccess.CryptCodecOpener). It opens the
 * Access file through jackcess-encrypt, with a codec built from the connection password.
 */
public class CryptCodecOpener implements JackcessOpenerInterface {

	@Override
	public Database open(File fl, String pwd) throws IOException {
		DatabaseBuilder dbd = new DatabaseBuilder(fl);
		dbd.setAutoSync(false);
		dbd.setCodecProvider(new CryptCodecProvider(pwd));
		dbd.setReadOnly(false);
		return dbd.open();
	}

}
