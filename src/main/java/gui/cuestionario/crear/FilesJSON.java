package gui.cuestionario.crear;

/**
 * CrearCuestionarioDialog solo crea una instancia y nunca la usa; el guardado va por JsonDAOImpl.
 */
public class FilesJSON {
}
