/*
 * Data access for the USUARIO table of a PostgreSQL database, plus password hashing and a JSON
 * dump of one user. Each query method gets the connection from the Conexion held in a field, runs
 * a PreparedStatement and copies rows into Usuario objects. On failure it shows a Swing error
 * dialog and returns a fallback instead of throwing: an unfilled Usuario, an empty or partial
 * list, 0 or -1. insertar and update store passwords through cifrar, and verificar compares a
 * typed password with a stored CONTRASEÑA value, such as those conectarse and searchByID load.
 */
package dao;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Base64;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.swing.JOptionPane;

import model.Usuario;

public class UsuarioDAOImpl implements DAO<Usuario>
{
	//CONEXION
	private final Conexion conexion;
	/**
	 * Constructor de la clase, crea un objeto de tipo Conexion
	 * al invocar al metodo getInstance() con la declaracion de tipo estatico
	 */
	public UsuarioDAOImpl()
	{
		conexion = Conexion.getInstance();
	}

	//OPERACIONES CRUD

	/*
	 * INICIAR SESION
	 */


	/**
	 * Obtiene los datos de un usuario en especifico
	 * @param correo Correo del usuario a conectar
	 * @return Un objeto de tipo Usuario, con los valores obtenidos de la base de datos
	 */
	public Usuario conectarse(String correo)
	{ 
		// Returned as is when no row matches the address or the query fails, so callers get an
		// unfilled Usuario rather than null.
		Usuario usuario = new Usuario();
		try
		{

			String select = "Select * From public.\"USUARIO\" Where \"CORREO\" = ?";
			PreparedStatement statement = conexion.getConnection().prepareStatement(select);
			statement.setString(1, correo);
			ResultSet result = statement.executeQuery();
			// If several rows share the address, each overwrites the previous one and the last row
			// read wins.
			while (result.next())
			{
				usuario.setNoControl ( result.getInt("ID") );
				usuario.setNombre ( result.getString("NOMBRE") ) ;
				usuario.setPaterno( result.getString("PATERNO") );
				usuario.setMaterno( result.getString("MATERNO") );      	
				usuario.setSexo( result.getString("SEXO") );
				usuario.setCorreo( result.getString("CORREO") );
				usuario.setPassword( result.getString("CONTRASEÑA") );
			}
			result.close();
		} 
		catch (SQLException e)
		{
			JOptionPane.showMessageDialog(null, "No se pudo iniciar sesion.", "Error", JOptionPane.ERROR_MESSAGE);
		}
		return usuario;    
	}

	/**
	 * Guarda los datos personales del usuario en un archivo con extension '.json'
	 * @param usuario Datos del usuario
	 */
	public void guardarUsuario(Usuario usuario)
	{
		try
		{
			Integer pos = usuario.getCorreo().indexOf('@');
			String nombre = usuario.getCorreo().substring(0, pos);

			// newBufferedWriter creates or truncates the file; a missing saved directory raises an
			// IOException and shows the dialog below.
			Writer writer = Files.newBufferedWriter(Paths.get("saved/"+nombre+".json"));
			// UPPER_CAMEL_CASE writes each field name with its first letter capitalized, so a
			// field nombre appears as Nombre in the JSON.
			Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();
			gson.toJson(usuario, writer);
			writer.flush();
			writer.close();
		}
		catch (FileNotFoundException ex)
		{
			// FileNotFoundException is a subclass of IOException, so this branch takes only that
			// case, and both branches show the same message.
			JOptionPane.showMessageDialog(null, "No se pudo guardar.", "Error", JOptionPane.ERROR_MESSAGE);
		}
		catch (IOException ex)
		{
			JOptionPane.showMessageDialog(null, "No se pudo guardar.", "Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	/*
	 * EXPORTAR
	 */


	/**
	 * Exporta los datos de la tabla USUARIO a un documento de Excel llamado 'USUARIOS.csv'
	 * @param id Identificador del usuario
	 * @param path Ruta donde se desea guardar el archivo
	 */
	public void exportarAExcel(Integer id, String path)
	{
		try
		{
			// Server-side COPY writes the CSV on the database server's file system, so path must
			// name a directory that the server process can write to. The file name is embedded as
			// an escaped literal because COPY accepts no bind parameter for it.
			String insert = String.format("COPY public.\"USUARIO\" TO %s WITH (FORMAT csv, HEADER, ENCODING 'WIN1252');", literalDeTexto(path + "/USUARIOS.csv"));
			PreparedStatement statement = conexion.getConnection().prepareStatement(insert);				
			statement.executeUpdate();
		} 
		catch (SQLException ex)
		{
			JOptionPane.showMessageDialog(null, "No se pudo iniciar sesion.", "Error", JOptionPane.ERROR_MESSAGE);
		}    	
	}

	/**
	 * Convierte un texto en una constante de cadena de PostgreSQL
	 * @param valor Texto a convertir
	 * @return La constante de cadena con comillas y barras escapadas
	 */
	private static String literalDeTexto(String valor)
	{
		// E'...' is PostgreSQL escape-string syntax, so backslashes and single quotes are both
		// doubled; e.g. C:\tmp/USUARIOS.csv becomes E'C:\\tmp/USUARIOS.csv'.
		return "E'" + valor.replace("\\", "\\\\").replace("'", "''") + "'";
	}

	/**
	 * Cifra una contraseña con PBKDF2 y una sal al azar; se guarda como "pbkdf2$sal$hash" en Base64.
	 */
	public static String cifrar(String password)
	{
		// Each call draws a fresh 16-byte salt, so hashing the same password twice gives different
		// strings, and stored values must be checked with verificar rather than compared with a
		// new cifrar result.
		byte[] sal = new byte[16];
		new SecureRandom().nextBytes(sal);
		return cifrar(password, sal);
	}

	private static String cifrar(String password, byte[] sal)
	{
		try
		{
			// 65536 iterations and a 256-bit key; only the salt is stored, so verificar recomputes
			// with these same constants, and changing either value makes existing hashes stop
			// matching.
			PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), sal, 65536, 256);
			byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
			return "pbkdf2$" + Base64.getEncoder().encodeToString(sal) + "$" + Base64.getEncoder().encodeToString(hash);
		}
		catch (GeneralSecurityException e)
		{
			// Checked security errors are rethrown unchecked, so neither cifrar overload needs a
			// throws clause and callers such as insertar handle no checked exception.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Indica si la contraseña escrita corresponde a la guardada. Una guardada sin cifrar, de una
	 * base creada antes, se compara tal cual.
	 */
	public static boolean verificar(String password, String guardada)
	{
		// A null guardada throws NullPointerException here.
		if (!guardada.startsWith("pbkdf2$"))
		{
			return guardada.equals(password);
		}
		// Base64 uses no '$', so splitting on the escaped '$' yields prefix, salt and hash, and
		// index 1 is the salt.
		byte[] sal = Base64.getDecoder().decode(guardada.split("\\$")[1]);
		// Rehashing with the stored salt rebuilds the whole pbkdf2$sal$hash string, so the two
		// full strings are compared; MessageDigest.isEqual checks all bytes rather than stopping
		// at the first difference.
		return MessageDigest.isEqual(cifrar(password, sal).getBytes(), guardada.getBytes());
	}

	/**
	 * Inserta los datos de un usuario en la tabla USUARIO
	 */
	@Override
	public void insertar(Usuario nuevo, Integer id)
	{
		try
		{
			// The new ID starts at the current row count and moves up past every taken ID. For
			// example, rows with IDs 1, 2 and 3 give a count of 3; ID 3 is taken, so 4 is used. If
			// contarUsuarios fails, the search starts at -1.
			Integer next_id = contarUsuarios();
			while (searchByID(next_id).getNoControl() != null) next_id++;
			// The seven values have no column list, so they must follow the table's own column
			// order.
			String insert = "Insert Into public.\"USUARIO\" Values (?, ?, ?, ?, ?, ?, ?)";
			PreparedStatement statement = conexion.getConnection().prepareStatement(insert);
			statement.setInt(1, next_id);
			statement.setString(2, nuevo.getNombre());
			statement.setString(3, nuevo.getPaterno());
			statement.setString(4, nuevo.getMaterno());
			statement.setString(5, nuevo.getSexo());
			statement.setString(6, nuevo.getCorreo());
			// The password is stored as cifrar's salted PBKDF2 string.
			statement.setString(7, cifrar(nuevo.getPassword()));
			statement.executeUpdate();
		}
		catch (SQLException e)
		{
			JOptionPane.showMessageDialog(null, "Error al registrarse.", "Intentelo de nuevo", JOptionPane.ERROR_MESSAGE);
		}
	}
	/**
	 * Recupera los datos del usuario con el numero de control especificado
	 */
	@Override
	public Usuario searchByID(Integer id)
	{
		// Left unfilled when no row has this ID; insertar relies on its null noControl to detect a
		// free ID.
		Usuario usuario = new Usuario();
		try
		{
			try
			{
				// The ID is an Integer formatted with %d, so only a number reaches the SQL; a null
				// id prints as null and matches no row.
				String select = String.format("Select * From public.\"USUARIO\" Where \"ID\" = %d", id);
				PreparedStatement statement = conexion.getConnection().prepareStatement(select);
				ResultSet result = statement.executeQuery();
				while (result.next())
				{
					usuario.setNoControl ( result.getInt("ID") );
					usuario.setNombre ( result.getString("NOMBRE") );
					usuario.setPaterno( result.getString("PATERNO") );
					usuario.setMaterno( result.getString("MATERNO") );      	
					usuario.setSexo( result.getString("SEXO") );
					usuario.setCorreo( result.getString("CORREO") );
					usuario.setPassword( result.getString("CONTRASEÑA") ); 
				}
				result.close(); 
			}
			catch (Exception e)
			{
				JOptionPane.showMessageDialog(null, "Error en la busqueda por folio.", "Error", JOptionPane.ERROR_MESSAGE);
			}
		}
		finally
		{
			// Returning from finally means the method always yields usuario, discarding anything
			// thrown from the try block.
			return usuario;
		}
	}
	@Override
	public void update(Usuario nueva, Usuario antigua)
	{
		try 
		{
			// The row is chosen by antigua's ID, so the ID itself never changes while every other
			// column takes nueva's values.
			String update = "Update public.\"USUARIO\" Set \"NOMBRE\" = ?, \"PATERNO\" = ?, \"MATERNO\" = ?, \"SEXO\" = ?, \"CORREO\" = ?, \"CONTRASEÑA\" = ? Where \"ID\" = ?";
			PreparedStatement statement = conexion.getConnection().prepareStatement(update);
			statement.setString(1, nueva.getNombre());
			statement.setString(2, nueva.getPaterno());
			statement.setString(3, nueva.getMaterno());
			statement.setString(4, nueva.getSexo());
			statement.setString(5, nueva.getCorreo());
			// Sin contraseña escrita ("-") se conserva la guardada
			statement.setString(6, nueva.getPassword().equals("-") ? antigua.getPassword() : cifrar(nueva.getPassword()));
			statement.setInt(7, antigua.getNoControl());
			statement.executeUpdate();
		} 
		catch (Exception e) 
		{
			JOptionPane.showMessageDialog(null, "Error al actualizar la informacion.", "Intentelo de nuevo", JOptionPane.ERROR_MESSAGE);
		}
	}
	@Override
	public void delete(Usuario registro)
	{                    
		try 
		{
			// The user's HISTORIAL rows are removed before the USUARIO row; a count of 0, or -1
			// when the lookup fails, skips that delete.
			Integer historial = verificarExistencias(1, registro.getNoControl());
			if ( historial >= 1 )
			{
				String delete_historial = String.format("Delete From public.\"HISTORIAL\" Where \"USUARIO_ID\" = %d", registro.getNoControl());
				PreparedStatement statement = conexion.getConnection().prepareStatement(delete_historial);				
				statement.executeUpdate();
			}
			String delete = String.format("Delete From public.\"USUARIO\" Where \"ID\" = %d", registro.getNoControl());
			PreparedStatement statement = conexion.getConnection().prepareStatement(delete);				
			statement.executeUpdate();
			
		} 
		catch (Exception e) 
		{
			JOptionPane.showMessageDialog(null, "Error al eliminar la solicitud.", "Intentelo de nuevo", JOptionPane.ERROR_MESSAGE);
		}
	}
	@Override
	public ArrayList<Usuario> getAll(Integer id)
	{
		// Each row gets its own Usuario, so the list entries are separate objects; on failure the
		// rows read so far are returned.
		ArrayList<Usuario> usuarios = new ArrayList<Usuario>();
		Usuario usuario;
		try
		{
			// Lists every user except the one with the given ID.
			String select = String.format("Select * From public.\"USUARIO\" Where \"ID\" != %d",id);
			PreparedStatement statement = conexion.getConnection().prepareStatement(select);
			ResultSet result = statement.executeQuery();

			while (result.next())
			{
				usuario = new Usuario();
				usuario.setNoControl ( result.getInt("ID") );
				usuario.setNombre ( result.getString("NOMBRE") ) ;
				usuario.setPaterno( result.getString("PATERNO") );
				usuario.setMaterno( result.getString("MATERNO") );      	
				usuario.setSexo( result.getString("SEXO") );
				usuario.setCorreo( result.getString("CORREO") );
				usuario.setPassword( result.getString("CONTRASEÑA") );
				usuarios.add(usuario);
			}
			result.close();
		} 
		catch (SQLException e)
		{
			JOptionPane.showMessageDialog(null, "No se pudo iniciar sesion.", "Error", JOptionPane.ERROR_MESSAGE);
		}
		return usuarios;
	}
	@Override
	public Integer getCount(String tabla)
	{
		// -1 marks a failed count, since Count(*) always returns one row with a value of at least
		// 0.
		Integer registros = -1;
		try
		{
			try
			{
				// tabla is placed inside the quoted identifier as given, so it must match the
				// table name's exact case, e.g. getCount("SOLICITUD").
				String select = String.format("Select Count(*) from public.\"%s\"", tabla);
				PreparedStatement statement = conexion.getConnection().prepareStatement(select);
				ResultSet result = statement.executeQuery();				
				while ( result.next() )
				{
					registros = result.getInt(1);
				}
				result.close();
			} 
			catch (Exception e) 
			{
				JOptionPane.showMessageDialog(null, "Hubo un error al contabilizar los registros.", "Error", JOptionPane.ERROR_MESSAGE);
			}
		}
		finally
		{
			return registros;
		}
	}
	public Integer contarSolicitudesPorEstado(String estado, Integer id)
	{
		// Unlike the other counters, this one falls back to 0 on failure, so an error looks the
		// same as no matching requests.
		Integer existencias = 0;
		try
		{
			String select = "";
			// An id of 0 counts requests of every user in the given state; any other id limits the
			// count to that user. A null id throws on unboxing.
			if ( id == 0 )
			{
				select =  "Select Count(*) From public.\"SOLICITUD\" Where \"ESTADO\" = ?";	
			}
			else
			{
				select =  String.format("Select Count(*) From public.\"SOLICITUD\" Where \"ESTADO\" = ? And \"USUARIO_ID\" = %d", id);	
			}			
			PreparedStatement statement = conexion.getConnection().prepareStatement(select);
			statement.setString(1, estado);
			ResultSet result = statement.executeQuery();

			while (result.next())
			{
				existencias = result.getInt(1);
			}
			result.close();
		} 
		catch (SQLException e)
		{
			JOptionPane.showMessageDialog(null, "No se recuperar las solicitudes.", "Error", JOptionPane.ERROR_MESSAGE);
		}		
		return existencias;
	}

	public Integer contarUsuarios()
	{
		// Same query as getCount("USUARIO"); insertar uses the result as its first candidate ID.
		Integer registros = -1;
		try
		{
			try
			{
				String select = "Select Count(*) from public.\"USUARIO\"";
				PreparedStatement statement = conexion.getConnection().prepareStatement(select);
				ResultSet result = statement.executeQuery();				
				while ( result.next() )
				{
					registros = result.getInt(1);
				}
				result.close();
			} 
			catch (Exception e) 
			{
				JOptionPane.showMessageDialog(null, "Hubo un error al contabilizar los registros.", "Error", JOptionPane.ERROR_MESSAGE);
			}
		}
		finally
		{
			return registros;
		}
	}

	public Integer verificarExistencias(Integer opcion, Integer id)
	{
		// Counts the user's HISTORIAL rows; delete calls it with opcion 1, and the result is -1 on
		// failure.
		Integer registros = -1;
		try
		{
			try
			{
				String select = String.format("Select Count(*) From public.\"HISTORIAL\" Where \"USUARIO_ID\" = %d",id);
				PreparedStatement statement = conexion.getConnection().prepareStatement(select);
				ResultSet result = statement.executeQuery();				
				while ( result.next() )
				{
					registros = result.getInt(1);
				}
				result.close();
			} 
			catch (Exception e) 
			{
				JOptionPane.showMessageDialog(null, "Hubo un error al contabilizar los registros.", "Error", JOptionPane.ERROR_MESSAGE);
			}
		}
		finally
		{
			return registros;
		}
	}
}
