package dao;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * Apunta Conexion a la base crm_test que crea db/setup.sh y la deja como la crea db/schema.sql.
 */
public final class BaseDatos {

    static {
        Conexion.setJdbcURL("localhost", "5432", "crm_test");
        Conexion.setUsername("crm");
        Conexion.setPassword("crm");
    }

    private BaseDatos() { }

    /** Borra todo y vuelve a cargar el esquema, con solo el administrador. */
    public static void reiniciar() throws Exception {
        try (Statement statement = Conexion.getInstance().getConnection().createStatement()) {
            statement.execute("DROP SCHEMA public CASCADE; CREATE SCHEMA public;");
            statement.execute(Files.readString(Path.of("db/schema.sql")));
        }
    }

    /** Primer valor de la primera fila de la consulta, como texto. */
    public static String valor(String select) throws Exception {
        try (Statement statement = Conexion.getInstance().getConnection().createStatement();
             ResultSet result = statement.executeQuery(select)) {
            return result.next() ? result.getString(1) : null;
        }
    }
}
