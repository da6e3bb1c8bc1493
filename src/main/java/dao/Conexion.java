/*
 * Holds one shared JDBC connection to a PostgreSQL database. The three static setters must run
 * before the first getInstance call, because the private constructor reads jdbcURL, username and
 * password at the moment it connects. Changing them after the instance exists does not affect the
 * open connection. close shuts the connection but leaves the shared instance in place.
 */
package dao;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class Conexion {
    private Connection connection;
    private static Conexion enlace;
    private static String jdbcURL;
    private static String username;
    private static String password;

    private Conexion() throws SQLException
    {
        connection = DriverManager.getConnection(jdbcURL, username, password);
    }

    /**
     * Opens the connection on the first call and returns the same instance afterwards. A failed
     * connect throws, and the next call tries to connect again.
     */
    public static Conexion getInstance(){
        try {
            if(enlace == null){
                enlace = new Conexion();
            }
        }   catch (Exception ex) {
            throw new IllegalStateException("No se pudo conectar a la base de datos.", ex);
        }
        return enlace;
    }
    
    public Connection getConnection() { return connection; }

    public void close() throws SQLException {
        if (connection != null && !connection.isClosed()) {
            connection.close();
        }
    }

    public static void setJdbcURL(String host, String puerto, String nombre) { jdbcURL = String.format("jdbc:postgresql://%s:%s/%s", host, puerto, nombre); }

    public static void setUsername(String username) { Conexion.username = username; }

    public static void setPassword(String password) { Conexion.password = password; }
}
