package gui.CustomComponents;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Panel con una etiqueta sobre un area de texto que ocupa el resto del panel.
 */
public class TextAreaPanel extends JPanel {
    private JTextArea txtArea;

    public TextAreaPanel(String titulo) {
        super.setLayout(new BorderLayout());
        super.setBackground(Color.WHITE);

        JLabel lblTitulo = new JLabel(titulo);
        lblTitulo.setFont(new Font(Font.DIALOG, Font.BOLD, 15));
        // 3 rows set the preferred height; 0 columns let the layout decide the width.
        txtArea = new JTextArea(3, 0);
        // Wrapping at word boundaries avoids horizontal scrolling.
        txtArea.setLineWrap(true);
        txtArea.setWrapStyleWord(true);

        super.add(lblTitulo, BorderLayout.NORTH);
        // With no constraint, BorderLayout puts the scroll pane in CENTER, so it takes all space
        // below the title.
        super.add(new JScrollPane(txtArea));
    }

    /**
     * Regresa el texto del area, o "-" si esta vacia.
     */
    public String obtenerTexto() throws Exception {
        // Only a truly empty area maps to "-"; text of only spaces comes back unchanged.
        if (txtArea.getText().isEmpty()) {
            return "-";
        }
        return txtArea.getText();
    }

    /**
     * Escribe el texto en el area e indica si el usuario puede modificarlo.
     */
    public void editableTextField(String texto, boolean editable) {
        txtArea.setText(texto);
        txtArea.setEditable(editable);
    }

    public void clear() {
        txtArea.setText("");
    }
}
