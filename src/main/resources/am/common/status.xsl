<?xml version="1.0"?>
<!-- Shared by the am pages: a status code as text, and a table of objects. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:template name="status">
    <xsl:param name="code"/>
    <xsl:choose>
      <xsl:when test="$code = 2">OK</xsl:when>
      <xsl:when test="$code = 3">Non-critical</xsl:when>
      <xsl:when test="$code = 4">Critical</xsl:when>
      <xsl:otherwise>Unknown</xsl:otherwise>
    </xsl:choose>
  </xsl:template>
  <xsl:template name="objects">
    <xsl:param name="rows"/>
    <table border="1">
      <tr><th>Status</th><th>Name</th><th>Details</th></tr>
      <xsl:for-each select="$rows">
        <tr>
          <td><xsl:call-template name="status"><xsl:with-param name="code" select="ObjStatus"/></xsl:call-template></td>
          <td><xsl:value-of select="Name"/></td>
          <td><xsl:for-each select="*[not(self::ObjID or self::Name or self::ObjStatus or self::Assoc)]"><xsl:value-of select="name()"/>: <xsl:value-of select="."/>; </xsl:for-each></td>
        </tr>
      </xsl:for-each>
    </table>
  </xsl:template>
  <xsl:template match="Error">
    <p class="error"><xsl:value-of select="Message"/></p>
  </xsl:template>
</xsl:stylesheet>
