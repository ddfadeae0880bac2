import java.awt.Color;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

/**
 * Modifier les parametres généraux des États
 */

public class SettingsStates extends JDialog {
    
        /**
     * Implementation pour afficher la boite des paramètres
     * @param f : Fenêtre
     * @param modal : Modal
     * @param node : État à Gérer
     */

    public SettingsStates(JFrame f, boolean modal, Node node) {
        super(f, modal);
        this.node = node;

        // Both panels must exist before init(), which sets their backgrounds and places them.
        panel_state_color = new JPanel();
        panel_text_color = new JPanel();

        // la boite de dialogue apparait décalée par rapport à la fenetre principale
        Point location = f.getLocation();
        setLocation(location.x + 250, location.y + 250);

        // Ajout d'une écouteur pour fermer la boite dialogue
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosing(java.awt.event.WindowEvent e) {
                // Closing the window leaves close_Jdialog false, so getDonnees reports the dialog
                // as not confirmed.
                dispose();
            }
        });

        init();
    }
    
        /**
     * Fonction pour initaliser les données a passer a la fenêtre
     * @param o : Données to pass
     */

    public void initialise(final Object[] o) {
        // o[0] must be a list of Node. It has to be set before OK is pressed, because the OK
        // handler walks it and casts each entry to Node.
        copy_node = (ArrayList) (o[0]);
    }
   
    /**
     * 
     * @return données to return
     */
    
    public Object[] getDonnees() {

        Color color = panel_state_color.getBackground();

        // The order is {name, confirmed, state color, text color}. The colors are the panels'
        // current backgrounds, so they hold any choice made even after Cancel; callers should
        // check index 1 first.
        return new Object[]{state_name, close_Jdialog, panel_state_color.getBackground(), panel_text_color.getBackground()};
    }

     // Initialisation des attributs de la fenêtre settings des États.
     private void init() {
        setResizable(false);
        setBounds(100, 100, 600, 460);
        // A null layout means every component is placed only by its setBounds call.
        getContentPane().setLayout(null);
       
        // The node is only read here. The dialog never writes back to it; results leave only
        // through getDonnees.
        current_state_Color = node.getStateColor();
        current_text_Color = node.getTextColor();
        
        System.out.println("Chargement des couleurs " + current_state_Color + " "+ current_text_Color);

        panel_state_color.setBackground(current_state_Color);
        panel_text_color.setBackground(current_text_Color);

        // La barre d'icone de la boite de dialogue 
        ImageIcon icon = null;
        icon = createImageIcon("resources/settings.png", "");
        setIconImage(icon.getImage());

        // Titre de la fenêtre et la fermeture La fermeture de la fenêtre
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Settings state parameters ");

        // Le nom du State
       
        state_name=node.getLabel();
       
        JLabel lbl_state_name = new JLabel("State name :");
        lbl_state_name.setBounds(27, 24, 105, 14);
        getContentPane().add(lbl_state_name);

        champ_state_name = new JTextField();
        champ_state_name.setBounds(110, 21, 120, 20);
        getContentPane().add(champ_state_name);
        champ_state_name.setColumns(10);
        // The field starts with the current name, so OK without editing submits the existing
        // label.
        champ_state_name.setText(state_name);

        // Couleur du State
        JLabel lbl_StateColor = new JLabel("State color  :");
        lbl_StateColor.setBounds(27, 59, 120, 14);
        getContentPane().add(lbl_StateColor);
       
        
        

        panel_state_color.setBorder(new LineBorder(new java.awt.Color(0, 0, 0)));
        panel_state_color.setBackground(current_state_Color);

        panel_state_color.setBounds(120, 59, 60, 34);
        getContentPane().add(panel_state_color);

        panel_state_color.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent event) {
           
                    state_newColor = JColorChooser.showDialog(null, "Choose a color", panel_state_color.getBackground());
                    // Garder la couleur actuelle si le choix est annulé
                    if (state_newColor != null) {
                        panel_state_color.setBackground(state_newColor);
                    }
                
            }
        }
        
        );

        // Couleur du texte
        JLabel lbl_TextColor = new JLabel("Text color :");
        lbl_TextColor.setBounds(27, 98, 120, 14);
        getContentPane().add(lbl_TextColor);
        

        panel_text_color.setBorder(new LineBorder(new java.awt.Color(0, 0, 0)));
        panel_text_color.setBackground(current_text_Color);

        panel_text_color.setBounds(120, 98, 60, 34);
        getContentPane().add(panel_text_color);

        panel_text_color.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent event) {
           
                    text_newColor = JColorChooser.showDialog(null, "Choose a color", panel_text_color.getBackground());
                    // Garder la couleur actuelle si le choix est annulé
                    if (text_newColor != null) {
                        panel_text_color.setBackground(text_newColor);
                    }
                
            }
        }
        
        );
        
        
      
        
        JSeparator separator = new JSeparator();
        separator.setBounds(1, 384, 580, 2);
        getContentPane().add(separator);

        JButton btn_ok = new JButton("OK");
        btn_ok.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {

                // INSTRUCTION A EXECUTE
                // mettre à jour les paramètres désirée et envoyer à la fenêtre principale de l'application
                
                state_name = champ_state_name.getText();
                
                // Only a zero-length name is rejected; a name made of spaces passes this check.
                int len=state_name.length();
               
                
                if (len!=0)    //Pas vide
                {   
                    boolean flag_doublon=false;
                    //Vérification si le nouveau nom d'état est égale à un autre état
                
                    for (int i=0;i<copy_node.size();i++)
                    {
                        // Names are compared case-insensitively, so "Idle" and "idle" clash. Every
                        // entry in the list is compared, including the node being edited if the
                        // list contains it.
                        Node obj_node=(Node) copy_node.get(i);
                        obj_node.getLabel().toLowerCase();
                        String existing_state_name=obj_node.getLabel().toLowerCase();
                        String new_state_name= state_name.toLowerCase();
                        
                        if (existing_state_name.equals(new_state_name))     // Nom est déja existe 
                        {   
                            
                            JOptionPane.showMessageDialog(null, "Deux états be peuvent avoir le même nom \nCe nom existe déjà !.", "Attention", JOptionPane.ERROR_MESSAGE);
                            flag_doublon=true;
                            break;
                        }   
                    }
                    
                    if (!flag_doublon)   // Pas de doublon
                    {
                        // This is the only place close_Jdialog becomes true: a non-empty name that
                        // matched no listed state.
                        close_Jdialog=true;
                        System.out.println("Btn OK  \n");
                        dispose();
                    }     

                }
                else            // Champ vide
                {
                    // The dialog stays open after this message, and close_Jdialog keeps its
                    // previous value.
                    JOptionPane.showMessageDialog(null, "Le champ est vide, le state n'a pas été mis à jour !", "Attention", JOptionPane.ERROR_MESSAGE);
                }
            }
        });
        btn_ok.setBounds(135, 391, 89, 23);
        getContentPane().add(btn_ok);

        JButton btn_cancel = new JButton("Cancel");
        btn_cancel.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {

                // INSTRUCTION A EXECUTE :
                // Fermer la fenêtre
                close_Jdialog=false;
                // state_name may still hold text from a rejected OK, so callers rely on
                // close_Jdialog, not on the name.
                System.out.println("Btn Cancel  \n");

                dispose();

            }
        });
        btn_cancel.setBounds(359, 391, 89, 23);
        getContentPane().add(btn_cancel);

    }
    
        // Récuperer l'image à partir de URL
    public ImageIcon createImageIcon(String path,
            String description) {
        // getResource resolves a relative path against this class's package. It returns null when
        // the resource is absent.
        java.net.URL imgURL = getClass().getResource(path);
        if (imgURL != null) {
            return new ImageIcon(imgURL, description);
        } else {
            System.err.println("Couldn't find file: " + path);
            return null;
        }
    }
    
      
  
    private ArrayList copy_node;
    
    private Node node;             // Etat à manipuler
    
    private JTextField champ_state_name;    // Nom de l'état
    
    /**
     * Stays false unless OK accepts the name.
     */
    private boolean close_Jdialog=false;    // Pour gérer la fermeture de la JDialog
    
    private JPanel panel_state_color;       // Couleur des États
    
    private JPanel panel_text_color;        // Couleur du Texte des États 
    
    private Color current;
    
    private String state_name;
    
    private Color state_newColor;
    
    private Color text_newColor;
    
    private Color current_state_Color;
    
    private Color current_text_Color;
}
