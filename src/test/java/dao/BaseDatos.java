package dao;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.ResultSet;
import java.sql.Statement;

import model.Direccion;
import model.Persona;
import model.Simpatia;
import model.Solicitud;

/**
 * Apunta Conexion a la base crm_test que crea db/setup.sh, la deja como la crea db/schema.sql y
 * arma los registros de las pruebas.
 */
public final class BaseDatos {

    static {
        // Runs the first time BaseDatos is used. In the tests that is reiniciar() in @BeforeEach,
        // so Conexion has these settings before any DAO connects.
        Conexion.setJdbcURL("localhost", "5432", "crm_test");
        Conexion.setUsername("crm");
        Conexion.setPassword("crm");
    }

    private BaseDatos() { }

    /** Borra todo y vuelve a cargar el esquema, con solo el administrador. */
    public static void reiniciar() throws Exception {
        try (Statement statement = Conexion.getInstance().getConnection().createStatement()) {
            // CASCADE drops every table, sequence and row in public, so ids and sequences start
            // over from the schema file.
            statement.execute("DROP SCHEMA public CASCADE; CREATE SCHEMA public;");
            // The path is relative to the working directory, so the tests must run from the
            // project root.
            statement.execute(Files.readString(Path.of("db/schema.sql")));
        }
    }

    /** Una persona como la arma RegistrarDialog: datos, direccion y solicitud. */
    public static Persona persona(int noControl, String calle, String folio, String observaciones) {
        // The noControl and color given here are replaced below. Tests expect VERDE to read back,
        // not BLANCO.
        Persona persona = new Persona(1, "Ana", "Lopez", "Ruiz", 30, "Femenino", "Maestra", "ana@correo.mx",
                "5512345678", "LORA900101", "1994-05-02", Simpatia.BLANCO);
        persona.setNoControl(noControl);
        persona.setDireccion(new Direccion(calle, "12", "3B", "Centro", "Vecinos", 72000, "Puebla", 1234));
        persona.setSolicitud(new Solicitud(folio, "2024-01-02", "-", observaciones, "-", "Seguimiento A", "Programa A"));
        persona.setColor(Simpatia.VERDE);
        return persona;
    }

    /** Primer valor de la primera fila de la consulta, como texto. */
    public static String valor(String select) throws Exception {
        try (Statement statement = Conexion.getInstance().getConnection().createStatement();
             ResultSet result = statement.executeQuery(select)) {
            // Gives null when there are no rows. Count(*) always gives one row, so counts come
            // back as text such as "0".
            return result.next() ? result.getString(1) : null;
        }
    }
}
